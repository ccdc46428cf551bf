/*
 * Binds the JDK HttpServer in start and registers both handlers. sendList rereads apps.txt on each
 * request and builds every icon URL from base(), so the list names the port actually bound. Both
 * handlers reply through send.
 */
package moreapps;

// Stand-in for the publisher's more-apps server that ExitActivity.serverUrl points at: a local
// JDK HttpServer on 127.0.0.1 that lists the apps of apps.txt and serves their icons.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * POST /applist.php answers {"data":[{"AppName","PkgName","AppIcon"}, ...]} built from
 * dataDir/apps.txt, one app a line: AppName|PkgName|icon file name. AppIcon is the absolute URL
 * of GET /icons/<name>, which serves dataDir/icons/<name> (404 when there is no such file).
 */
public class MoreAppsServer
{
	public HttpServer server;
	public File dataDir;
	
	/**
	 * Listens on 127.0.0.1 at port (0 takes any free port) until stop().
	 */
	public static MoreAppsServer start(int port, File dataDir) throws IOException
	{
		MoreAppsServer app = new MoreAppsServer();
		app.dataDir = dataDir;
		app.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		app.server.createContext("/applist.php", app::sendList);
		app.server.createContext("/icons/", app::sendIcon);
		app.server.start();
		return app;
	}
	
	/**
	 * Base URL built from the address actually bound, e.g. http://127.0.0.1:41234
	 */
	public String base()
	{
		InetSocketAddress address = server.getAddress();
		return "http://" + address.getHostString() + ":" + address.getPort();
	}
	
	/**
	 * The list URL, the value for ExitActivity.serverUrl.
	 */
	public String url()
	{
		return base() + "/applist.php";
	}
	
	public void stop()
	{
		server.stop(0);
	}
	
	public void sendList(HttpExchange exchange) throws IOException
	{
		StringBuilder json = new StringBuilder("{\"data\":[");
		for (String line : Files.readAllLines(new File(dataDir, "apps.txt").toPath(), StandardCharsets.UTF_8))
		{
			String[] fields = line.split("\\|");
			if (json.charAt(json.length() - 1) != '[')
			{
				json.append(',');
			}
			json.append("{\"AppName\":\"").append(fields[0].trim())
				.append("\",\"PkgName\":\"").append(fields[1].trim())
				.append("\",\"AppIcon\":\"").append(base()).append("/icons/").append(fields[2].trim())
				.append("\"}");
		}
		json.append("]}");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		send(exchange, 200, json.toString().getBytes(StandardCharsets.UTF_8));
	}
	
	public void sendIcon(HttpExchange exchange) throws IOException
	{
		// Only the last path segment is used, so a name cannot reach outside icons/.
		String name = new File(exchange.getRequestURI().getPath()).getName();
		File icon = new File(new File(dataDir, "icons"), name);
		if (!icon.isFile())
		{
			send(exchange, 404, new byte[0]);
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		send(exchange, 200, Files.readAllBytes(icon.toPath()));
	}
	
	public static void send(HttpExchange exchange, int status, byte[] body) throws IOException
	{
		// For the JDK server a length of -1 means no body, so the 404 goes out as headers only.
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
	
	/**
	 * Command line: MoreAppsServer PORT DATA_FOLDER (port 0 takes any free port). Prints the list
	 * URL and runs until killed.
	 */
	public static void main(String[] args) throws IOException
	{
		System.out.println(start(Integer.parseInt(args[0]), new File(args[1])).url());
	}
}
