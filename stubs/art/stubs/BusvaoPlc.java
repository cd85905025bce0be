package art.stubs;

import com.ghgande.j2mod.modbus.procimg.SimpleDigitalOut;
import com.ghgande.j2mod.modbus.procimg.SimpleProcessImage;
import com.ghgande.j2mod.modbus.procimg.SimpleRegister;
import com.ghgande.j2mod.modbus.slave.ModbusSlave;
import com.ghgande.j2mod.modbus.slave.ModbusSlaveFactory;

import java.net.InetAddress;

/**
 * Stand-in for the BUSVAO light studs PLC, a device that can't be had here: a Modbus TCP server
 * on loopback holding 100 registers and 100 coils in memory, all 0 at start, for unit 1.
 * It stores what is written and answers what is read.
 */
public class BusvaoPlc
{
	private ModbusSlave slave = null;

	public BusvaoPlc(int port) throws Exception
	{
		SimpleProcessImage image = new SimpleProcessImage();

		for(int i = 0; i < 100; i++)
		{
			image.addRegister(new SimpleRegister(0));
			image.addDigitalOut(new SimpleDigitalOut(false));
		}

		slave = ModbusSlaveFactory.createTCPSlave(InetAddress.getLoopbackAddress(), port, 10, false);
		slave.addProcessImage(1, image);
		slave.open();
	}

	public void close()
	{
		slave.close();
	}

	// Starts on the port given, 5020 by default
	public static void main(String[] args) throws Exception
	{
		new BusvaoPlc((args.length > 0) ? Integer.parseInt(args[0]) : 5020);
		System.out.println("BUSVAO PLC stand-in on port " + ((args.length > 0) ? args[0] : "5020"));
	}
}
