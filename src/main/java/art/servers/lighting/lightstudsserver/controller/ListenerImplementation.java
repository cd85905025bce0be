/*
 * Handles a command request for one device. It reads the device identifier, fetches that device's
 * light-stud controller, passes the parameters to it and wraps the returned device actions in the
 * response. Every failure is rethrown as a SerializationException whose message is looked up in
 * the language the request names.
 */
package art.servers.lighting.lightstudsserver.controller;

import art.library.interop.InteropParameters;
import art.library.interop.InteropResponse;
import art.library.interop.serialization.SerializationException;
import art.library.model.devices.DeviceAction;
import art.servers.ServerException;
import art.servers.lighting.lightstudsserver.Shared;

/**
 * Represents the implementation of the controller listener interface
 */
public class ListenerImplementation extends art.servers.controller.ListenerImplementation {

    @Override
    public InteropResponse sendCommands(InteropParameters parameters) throws SerializationException {
        // Language used for error messages
        String language = (String) parameters.getParameterValue("language");

        try {
            String deviceIdentifier = null;
            if (parameters.hasParameter("device")) {
                deviceIdentifier = (String) parameters.getParameterValue("device");
            }
            // The cast expects a light-stud controller; a controller of another type throws here
            // and is handled by the generic catch below.
            ControllerLigthStuds controller = (ControllerLigthStuds) Shared.getDeviceController(deviceIdentifier);
            DeviceAction[] deviceActions = controller.sendCommands(parameters);

            return new InteropResponse(deviceActions);
        } catch (ServerException e) {
            // Server errors carry only the localized message, while other exceptions below also
            // keep the original as the cause.
            throw new SerializationException(Shared.getMessage(language, e.getMessage()));
        } catch (Exception e) {
            throw new SerializationException(Shared.getMessage(language, e.getMessage()), e);
        }
    }
}
