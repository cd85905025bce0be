/*
 * Looks up or creates the controller for a light-stud device. If looking up a controller
 * registered under the device identifier throws, a BUSVAO controller is built for the device,
 * added to the shared controller list and started. Any other failure is logged and the method
 * returns whatever controller it had, possibly null.
 */
package art.servers.lighting.lightstudsserver.controller;

import art.library.model.devices.Device;
import art.library.model.devices.lighting.lightstuds.LightStuds;
import art.servers.Shared;
import art.servers.controller.ControllerDevice;

/**
 * Represents the controller factory of the Light Studs Server
 */
public class FactoryController extends art.servers.controller.FactoryController {

    public ControllerDevice addController(Device device) {
        ControllerDevice controller = null;
        try {
            try {
                controller = Shared.getDeviceController(device.getIdentifier());
            } catch (Exception e) {
                // A device that is not LightStuds fails this cast; the outer catch logs it and
                // null is returned.
                LightStuds lightStuds = (LightStuds) device;
                // Without BUSVAO information no controller is created, so null is returned.
                if (lightStuds.getDeviceInformation().BUSVAO != null) {
                    controller = new ControllerLigthStuds_BUSVAO(lightStuds);
                    Shared.lcontroller.add(controller);
                    controller.start();
                }
            }
            return controller;
        } catch (Exception e) {
            Shared.printstack("Factory controller", e);
        }
        return controller;
    }

    public void removeController(ControllerDevice controller) {

    }
}
