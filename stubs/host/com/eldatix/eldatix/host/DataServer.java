/*
 * Stand-in for the app's data server, which can't be had here: serves the files of a data folder
 * (stubs/data) over HTTP on 127.0.0.1. index.php/api/<name> answers <name>.json, any other path
 * the file of that name; a missing file answers 404.
 */
package com.eldatix.eldatix.host;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataServer {

	/** The paths asked for, in order. */
	public final List<String> requests = new CopyOnWriteArrayList<String>();
	private final HttpServer server;

	public DataServer(File dataFolder) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			requests.add(path);
			String api = "/index.php/api/";
			File file = new File(dataFolder, path.startsWith(api) ? path.substring(api.length()) + ".json" : path);
			boolean inside = file.getCanonicalPath().startsWith(dataFolder.getCanonicalPath() + File.separator);
			if (!inside || !file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}
}
