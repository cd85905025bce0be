/*
 * Serves HTTP or HTTPS on a port and turns each request into a reflective call. The path names a
 * public method of the listener implementation, the query and body become InteropParameters, and
 * the method's result is sent back as indented JSON. setListenerImplementation must be called
 * before requests arrive, because handle calls into that object. Requests run on a cached thread
 * pool, so calls can overlap.
 */
package art.servers.controller;

import art.library.interop.InteropParameters;
import art.library.interop.serialization.Serialization;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ControllerListener
{
	private HttpServer server = null;

	private ListenerImplementation listenerImplementation = null;

	// HTTP without a keystore, else HTTPS
	public ControllerListener(int port, String keystoreFile, String keystorePassword) throws Exception
	{
		if(keystoreFile == null)
		{
			server = HttpServer.create(new InetSocketAddress(port), 0);
		}
		else
		{
			// Loads keystore
			KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			// The same password opens both the keystore file and its keys; a null password throws
			// NullPointerException here.
			keyManagerFactory.init(KeyStore.getInstance(new File(keystoreFile), keystorePassword.toCharArray()), keystorePassword.toCharArray());
			SSLContext context = SSLContext.getInstance("TLS");
			// Null trust managers and a null random source make the platform defaults apply.
			context.init(keyManagerFactory.getKeyManagers(), null, null);

			HttpsServer httpsServer = HttpsServer.create(new InetSocketAddress(port), 0);
			httpsServer.setHttpsConfigurator(new HttpsConfigurator(context));
			server = httpsServer;
		}

		// The root context matches every path, so any request reaches handle.
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	public void setListenerImplementation(ListenerImplementation listenerImplementation)
	{
		this.listenerImplementation = listenerImplementation;
	}

	// Calls the implementation's method named as the path and answers its response as JSON
	private void handle(HttpExchange exchange) throws IOException
	{
		int code = 200;
		String response = null;

		try
		{
			// Drops the leading slash, so /getDevices calls getDevices(InteropParameters); a
			// nested path such as /a/b finds no method and answers 404.
			String name = exchange.getRequestURI().getPath().substring(1);
			InteropParameters parameters = new InteropParameters(exchange.getRequestURI().getRawQuery(), new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			// Only public methods that take exactly one InteropParameters are found, and a null
			// result is written as null.
			response = Serialization.toPrettyString(listenerImplementation.getClass().getMethod(name, InteropParameters.class).invoke(listenerImplementation, parameters));
		}
		catch(NoSuchMethodException exception)
		{
			code = 404;
			response = "Not found";
		}
		catch(Exception exception)
		{
			// Answers the message of the implementation's exception
			Throwable cause = (exception instanceof InvocationTargetException) ? exception.getCause() : exception;
			code = 500;
			response = String.valueOf(cause.getMessage());
		}

		byte[] bytes = response.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", (code == 200) ? "application/json" : "text/plain");
		// The length counts bytes, not characters, because UTF-8 can use several bytes for one
		// character.
		exchange.sendResponseHeaders(code, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
