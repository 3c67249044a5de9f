// Stand-in for the game's score server, which is not rebuilt here: add.php keeps one entry per
// request, ranking.php answers the kept entries as a JSON array, best first. Test class path only,
// never in the app. By hand: java stubs/server/com/norroza/servidor/ServidorPuntos.java 8080
package com.norroza.servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServidorPuntos {

	record Entrada(String name, int points, int a, int f, int e) {
	}

	private final List<Entrada> entradas = new ArrayList<Entrada>();
	private final HttpServer servidor;

	/** Listens on 127.0.0.1 on the given port; 0 takes a free one. */
	public ServidorPuntos(int puerto) throws IOException {
		servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
		servidor.createContext("/api/mayoromenor/add.php", this::anadir);
		servidor.createContext("/api/mayoromenor/ranking.php", this::ranking);
		servidor.start();
	}

	public int getPuerto() {
		return servidor.getAddress().getPort();
	}

	public void parar() {
		servidor.stop(0);
	}

	private void anadir(HttpExchange h) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		String consulta = h.getRequestURI().getRawQuery();
		for (String par : consulta == null ? new String[0] : consulta.split("&")) {
			String[] kv = par.split("=", 2);
			q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		try {
			Entrada e = new Entrada(q.getOrDefault("name", ""), Integer.parseInt(q.get("points")),
					Integer.parseInt(q.get("a")), Integer.parseInt(q.get("f")), Integer.parseInt(q.get("e")));
			synchronized (entradas) {
				entradas.add(e);
			}
			responder(h, 200, "ok");
		} catch (NumberFormatException ex) {
			responder(h, 400, "points, a, f and e must be numbers");
		}
	}

	private void ranking(HttpExchange h) throws IOException {
		StringBuilder json = new StringBuilder("[");
		synchronized (entradas) {
			entradas.sort(Comparator.comparingInt(Entrada::points).reversed());
			for (Entrada e : entradas) {
				json.append(json.length() > 1 ? "," : "").append("{\"name\":\"");
				for (char c : e.name().toCharArray()) {
					json.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
				}
				json.append("\",\"points\":").append(e.points()).append(",\"a\":").append(e.a())
						.append(",\"f\":").append(e.f()).append(",\"e\":").append(e.e()).append('}');
			}
		}
		responder(h, 200, json.append(']').toString());
	}

	private static void responder(HttpExchange h, int codigo, String cuerpo) throws IOException {
		byte[] datos = cuerpo.getBytes(StandardCharsets.UTF_8);
		h.sendResponseHeaders(codigo, datos.length);
		try (OutputStream salida = h.getResponseBody()) {
			salida.write(datos);
		}
	}

	public static void main(String[] args) throws IOException {
		ServidorPuntos s = new ServidorPuntos(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Score server stand-in on 127.0.0.1:" + s.getPuerto());
	}
}
