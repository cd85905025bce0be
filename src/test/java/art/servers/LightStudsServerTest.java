/*
 * Starts a BusvaoPlc Modbus server on port 5020 and then the light studs server in this JVM, and
 * drives the server over HTTP on port 8090. Each result is checked in two places: in the JSON the
 * server reports, and directly in the PLC's registers and coils through a separate Modbus master.
 * The server, the PLC and the master start once and are shared by all tests, so values written by
 * one test stay in the PLC for the others. The device helper polls /getDevices until a condition
 * holds, and command posts one circuit order.
 */
package art.servers;

import art.stubs.BusvaoPlc;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ghgande.j2mod.modbus.facade.ModbusTCPMaster;
import com.ghgande.j2mod.modbus.procimg.SimpleProcessImage;
import com.ghgande.j2mod.modbus.procimg.SimpleRegister;
import com.ghgande.j2mod.modbus.slave.ModbusSlaveFactory;
import com.ghgande.j2mod.modbus.slave.ModbusSlaveType;
import com.ghgande.j2mod.modbus.util.BitVector;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

// Runs the server from the shipped files against the PLC stand-in on the shipped port
class LightStudsServerTest
{
	/**
	 * Replaced when deviceThatDoesNotAnswerIsOffline restarts the PLC, which brings back every
	 * register and coil at 0.
	 */
	private static BusvaoPlc plc = null;

	/**
	 * Reads and writes the PLC directly, bypassing the server.
	 */
	private static ModbusTCPMaster master = null;

	private static final ObjectMapper mapper = new ObjectMapper();

	@BeforeAll
	static void start() throws Exception
	{
		plc = new BusvaoPlc(5020);
		// main must return with the server still running, because start goes on to query it over
		// HTTP.
		LightStudsServer.main(new String[0]);

		// A connection for each request, so that it outlives a restart of the stand-in
		master = new ModbusTCPMaster("127.0.0.1", 5020, 1000, true);
		master.connect();

		// Waits for the first poll of each device
		for(String identifier : new String[] {"lightstuds-1", "lightstuds-2", "lightstuds-3"})
		{
			// The returned node is ignored and device gives up after 10 s without failing, so a
			// slow first poll shows up only in later assertions.
			device(identifier, device -> device.at("/Status/BUSVAO/Status").asInt() == 2);
		}
	}

	@Test
	void commandIsWrittenAndReadBackByThePoll() throws Exception
	{
		// Result type 1 means the command was accepted.
		JsonNode action = command("lightstuds-1", 1, 3);
		assertEquals(1, action.at("/Result/Type").asInt());

		// On, circuit 1 and level 3 in the one register
		assertEquals(2 + 4 + 64, register(0));

		// Waits until the poll reads register 0 back and reports circuit index 0 as on (2).
		JsonNode device = device("lightstuds-1", d -> d.at("/Status/BUSVAO/Circuits/0/Status").asInt() == 2);
		assertEquals(3, device.at("/Status/BUSVAO/Circuits/0/Brightness level").asInt());
		// The second circuit is untouched and stays off (1).
		assertEquals(1, device.at("/Status/BUSVAO/Circuits/1/Status").asInt());

		// A circuit without signals answers an error result
		assertEquals(2, command("lightstuds-1", 9, 3).at("/Result/Type").asInt());

		// A device that doesn't exist answers 500, with a body that names it.
		HttpResponse<String> unknown = send("/sendCommands?device=unknown&language=en", "{}");
		assertEquals(500, unknown.statusCode());
		assertTrue(unknown.body().contains("unknown"), unknown.body());
		// With a null body, send issues a GET.
		assertEquals(404, send("/nothing", null).statusCode());
	}

	@Test
	void pollSetsStatusAndAlarms() throws Exception
	{
		// Automatic and overheat
		master.writeSingleRegister(12, new SimpleRegister(1 + 8));
		// Register 12 holds 9 (1 + 8), which the device reports as Status 1 with alarm_overheat
		// raised.
		JsonNode device = device("lightstuds-2", d -> d.at("/Status/BUSVAO/Status").asInt() == 1);
		assertTrue(device.at("/Alarms/Alarms/alarm_overheat").asLong() > 0);
		assertEquals(0, device.at("/Alarms/Alarms/alarm_open_circuit").asLong());

		master.writeSingleRegister(12, new SimpleRegister(0));
		// Writing 0 brings the status back to 2 and clears the alarm to 0.
		device = device("lightstuds-2", d -> d.at("/Status/BUSVAO/Status").asInt() == 2);
		assertEquals(0, device.at("/Alarms/Alarms/alarm_overheat").asLong());

		// Circuit 1 does not reach its ordered level within 2 pollings, while circuit 2 matches
		command("lightstuds-2", 1, 2);
		// Overwrites register 11 right after the command wrote it, so the poll doesn't see circuit
		// 1 at its ordered level.
		master.writeSingleRegister(11, new SimpleRegister(0));
		// Waits for an alarm raised after this order's timestamp, not one left over from earlier.
		device = device("lightstuds-2", d -> d.at("/Alarms/Alarms/alarm_brightness_level").asLong() > d.at("/Status/BUSVAO/Circuits/0/Order/Timestamp").asLong());
		// With one poll a second, two pollings give at least 2000 ms. For example, an order at T
		// raises the alarm no earlier than T + 2000.
		assertTrue(device.at("/Alarms/Alarms/alarm_brightness_level").asLong() >= device.at("/Status/BUSVAO/Circuits/0/Order/Timestamp").asLong() + 2000);
		assertTrue(device.at("/Status/BUSVAO/Circuits/0/Alarm brightness level").asLong() > 0);

		// One poll a second: lightstuds-3 reads register 31 once a poll
		AtomicInteger reads = new AtomicInteger();
		((SimpleProcessImage) ModbusSlaveFactory.getSlave(ModbusSlaveType.TCP, 5020).getProcessImage(1)).setRegister(31, new SimpleRegister(0)
		{
			// Counts every serialization of register 31 for a read. It is set in the running
			// slave's process image, so the server's reads are counted.
			@Override
			public synchronized byte[] toBytes()
			{
				reads.incrementAndGet();
				return super.toBytes();
			}
		});
		Thread.sleep(3000);
		// Three seconds at one poll a second gives about 3 reads, and the range 2 to 4 allows for
		// polls at the edges of the window.
		assertTrue(reads.get() >= 2 && reads.get() <= 4, reads + " reads in 3 s");
	}

	@Test
	void deviceThatDoesNotAnswerIsOffline() throws Exception
	{
		// With the PLC closed, the server's reads fail until alarm_offline gets a timestamp.
		plc.close();
		assertTrue(device("lightstuds-1", d -> d.at("/Alarms/Alarms/alarm_offline").asLong() > 0).at("/Alarms/Alarms/alarm_offline").asLong() > 0);

		// A new PLC on the same port answers again, and the alarm clears to 0.
		plc = new BusvaoPlc(5020);
		assertEquals(0, device("lightstuds-1", d -> d.at("/Alarms/Alarms/alarm_offline").asLong() == 0).at("/Alarms/Alarms/alarm_offline").asLong());
	}

	@Test
	void eachSignalLayoutIsWritten() throws Exception
	{
		// All in one register: off and the circuit
		command("lightstuds-1", 1, 0);
		// 5 is off (1) plus circuit 1 (4), with no level bit for level 0.
		assertEquals(1 + 4, register(0));
		JsonNode device = device("lightstuds-1", d -> d.at("/Status/BUSVAO/Circuits/0/Order/Status").asInt() == 1 && d.at("/Status/BUSVAO/Circuits/0/Status").asInt() == 1);
		assertEquals(0, device.at("/Status/BUSVAO/Circuits/0/Brightness level").asInt());

		// Circuits in another register than on, off and the levels
		command("lightstuds-2", 1, 3);
		// Register 10 holds on (2) plus the level bit (16), and register 11 holds the circuit 1
		// bit.
		assertEquals(2 + 16, register(10));
		assertEquals(1, register(11));
		command("lightstuds-2", 2, 0);
		assertEquals(1, register(10));
		// Circuit 2 sets bit 2 in register 11, and register 10 drops to off (1).
		assertEquals(2, register(11));

		// On and off in other registers: coils numbered by bit, off on c1 c2 l1 to l5
		command("lightstuds-3", 1, 3);
		// Coil 0 comes first, so on, c1 and l3 are set for level 3.
		assertEquals("011000100", coils());
		assertEquals(0, register(20));
		command("lightstuds-3", 1, 0);
		// Off is set and on and c1 are cleared, while coil 6 keeps its value from the previous
		// command.
		assertEquals("100000100", coils());
	}

	private static JsonNode command(String identifier, int circuit, int brightnessLevel) throws Exception
	{
		HttpResponse<String> response = send("/sendCommands?device=" + identifier + "&language=en", "{\"BUSVAO\":{\"Circuits\":[{\"Number\":" + circuit + ",\"Brightness level\":" + brightnessLevel + "}]}}");
		// Checked before parsing, so a failure shows the body.
		assertEquals(200, response.statusCode(), response.body());
		return mapper.readTree(response.body()).at("/Values/0");
	}

	// Reads the device from /getDevices until the condition holds, 10 s at most
	private static JsonNode device(String identifier, Predicate<JsonNode> condition) throws Exception
	{
		long end = System.currentTimeMillis() + 10000;

		while(true)
		{
			for(JsonNode device : mapper.readTree(send("/getDevices", null).body()).get("Values"))
			{
				// Returns once the condition holds or the deadline has passed, so callers assert
				// on the node they get.
				if(device.at("/Information/Identifier").asText().equals(identifier) && (condition.test(device) || System.currentTimeMillis() > end))
				{
					return device;
				}
			}

			Thread.sleep(200);
		}
	}

	private static HttpResponse<String> send(String path, String body) throws Exception
	{
		// The server's HTTP port is fixed at 8090.
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:8090" + path));

		if(body != null)
		{
			request.POST(HttpRequest.BodyPublishers.ofString(body));
		}

		return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	private static int register(int address) throws Exception
	{
		// Reads a single word, and getValue gives it unsigned.
		return master.readMultipleRegisters(address, 1)[0].getValue();
	}

	private static String coils() throws Exception
	{
		// Coils 0 to 8 give the nine bits, in address order.
		BitVector coils = master.readCoils(0, 9);
		String bits = "";

		for(int i = 0; i < 9; i++)
		{
			bits += coils.getBit(i) ? "1" : "0";
		}

		return bits;
	}
}
