import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Stand-in for the app's backend (the real one can't be had), for tests; JDK only:
 *   java [-Dbackend.log=FILE] Backend.java PORT DIR [KEYSTORE [PASSWORD]]
 *
 * Listens on 127.0.0.1:PORT as an HTTP proxy that is itself the only server behind it:
 * - a plain proxy request ("GET http://host/path HTTP/1.1"), or a direct one ("GET /path"), is answered here;
 * - "CONNECT host:443" gets "200 Connection established", then TLS is terminated on that same socket with
 *   the key store's certificate (default target/backend.p12, password changeit; its SubjectAltNames must
 *   list the https host names) and the requests inside the tunnel are answered the same way.
 * The answer is the first regular file of DIR/HOST/PATH, DIR/HOST/PATH.json, DIR/PATH, DIR/PATH.json
 * (query string and an image size suffix "@250w" ignored; names matched exactly, else ignoring case),
 * else a placeholder PNG for an image (image file name or image host), else a 404 JSON body. Request
 * bodies (form posts, chunked too) are read and logged (to stdout, or appended to FILE); connections are
 * kept alive. The process exits when its parent process (e.g. Maven) ends.
 */
public class Backend {
	static Path dir;
	static SSLSocketFactory tls;
	static byte[] placeholder;

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		dir = Paths.get(args[1]).toAbsolutePath().normalize();
		File keyStore = new File(args.length > 2 ? args[2] : "target/backend.p12");
		char[] password = (args.length > 3 ? args[3] : "changeit").toCharArray();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(KeyStore.getInstance(keyStore, password), password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		tls = context.getSocketFactory();
		placeholder = png(120, 90);
		String logFile = System.getProperty("backend.log"); // else the request log goes to stdout
		if (logFile != null) System.setOut(new PrintStream(new FileOutputStream(logFile, true), true, "UTF-8"));
		ProcessHandle.current().parent().ifPresent(p -> p.onExit().thenRun(() -> System.exit(0)));
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		log("listening on 127.0.0.1:" + port + ", files from " + dir);
		ExecutorService threads = Executors.newCachedThreadPool();
		while (true) {
			Socket socket = server.accept();
			threads.execute(() -> {
				try (socket) {
					serve(socket, false);
				} catch (SocketException e) {
					// the client went away (e.g. its JVM ended with kept-alive connections open)
				} catch (IOException | RuntimeException e) { // e.g. "certificate_unknown": the client doesn't trust us
					log("connection failed: " + e);
				}
			});
		}
	}

	/** Answers the HTTP/1.1 requests that come in on one connection, until the client closes it. */
	static void serve(Socket socket, boolean https) throws IOException {
		InputStream in = new BufferedInputStream(socket.getInputStream());
		OutputStream out = new BufferedOutputStream(socket.getOutputStream());
		for (String start; (start = line(in)) != null; ) {
			if (start.isEmpty()) continue;
			String[] request = start.split(" "); // method, target, version
			Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
			for (String h; (h = line(in)) != null && !h.isEmpty(); ) {
				int colon = h.indexOf(':');
				headers.put(h.substring(0, colon).trim(), h.substring(colon + 1).trim());
			}
			if (request[0].equals("CONNECT")) {
				log("CONNECT " + request[1]);
				write(out, "HTTP/1.1 200 Connection established\r\n\r\n", new byte[0]);
				// hand bytes already buffered (normally none: the client waits for the 200) to the TLS layer
				byte[] early = in.readNBytes(in.available());
				serve(tls.createSocket(socket, new ByteArrayInputStream(early), true), true);
				return;
			}
			if ("100-continue".equalsIgnoreCase(headers.get("Expect"))) {
				write(out, "HTTP/1.1 100 Continue\r\n\r\n", new byte[0]);
			}
			byte[] body = body(in, headers);
			String target = request[1];
			String host = headers.getOrDefault("Host", "");
			if (target.startsWith("http://") || target.startsWith("https://")) { // absolute form: a proxy request
				int authority = target.indexOf("//") + 2;
				int slash = target.indexOf('/', authority);
				host = target.substring(authority, slash < 0 ? target.length() : slash);
				target = slash < 0 ? "/" : target.substring(slash);
			}
			host = host.replaceFirst(":\\d+$", "");
			String path = target.replaceFirst("[?#].*", "");
			boolean sized = path.matches(".*@\\d+w"); // API.getSmallImageUrl's "@250w", getSmallImageUrlLunbo's "@600w"
			path = path.replaceFirst("@\\d+w$", "");
			Path file = find(host, path);
			boolean image = file == null && (sized || host.startsWith("img.") || host.startsWith("image.")
					|| path.toLowerCase().matches(".*\\.(jpg|jpeg|png|gif)"));
			log(request[0] + " " + (https ? "https://" : "http://") + host + target
					+ (body.length > 0 ? " body=" + new String(body, StandardCharsets.UTF_8) : "")
					+ " -> " + (file != null ? dir.relativize(file) : image ? "placeholder image" : "404"));
			byte[] data = file != null ? Files.readAllBytes(file) : image ? placeholder
					: ("{\"code\":404,\"msg\":\"no file for " + host + path + "\"}").getBytes(StandardCharsets.UTF_8);
			String type = image ? "image/png"
					: file == null || file.toString().endsWith(".json") ? "application/json; charset=utf-8"
					: Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(file.toString()),
							"application/octet-stream");
			boolean close = "close".equalsIgnoreCase(headers.get("Connection")) || start.endsWith("HTTP/1.0");
			write(out, "HTTP/1.1 " + (file != null || image ? "200 OK" : "404 Not Found") + "\r\nContent-Type: " + type
					+ "\r\nContent-Length: " + data.length + (close ? "\r\nConnection: close" : "") + "\r\n\r\n",
					request[0].equals("HEAD") ? new byte[0] : data);
			if (close) return;
		}
	}

	/** The file for a request: names matched exactly first, then ignoring case (the code mixes e.g. Collect/ and collect/). */
	static Path find(String host, String path) throws IOException {
		String[] names = {host + path, host + path + ".json", path, path + ".json"};
		for (String name : names) {
			Path file = dir.resolve(name.replaceFirst("^/+", "")).normalize();
			if (file.startsWith(dir) && Files.isRegularFile(file)) return file;
		}
		for (String name : names) {
			Path file = match(dir, name.replaceFirst("^/+", "").split("/+"), 0);
			if (file != null) return file;
		}
		return null;
	}

	/** The regular file under base whose names from segment i on equal the segments, ignoring case; else null. */
	static Path match(Path base, String[] segments, int i) throws IOException {
		if (i == segments.length) return Files.isRegularFile(base) ? base : null;
		if (!Files.isDirectory(base)) return null;
		try (Stream<Path> children = Files.list(base)) {
			for (Iterator<Path> it = children.iterator(); it.hasNext(); ) {
				Path child = it.next();
				Path file = child.getFileName().toString().equalsIgnoreCase(segments[i]) ? match(child, segments, i + 1) : null;
				if (file != null) return file;
			}
		}
		return null;
	}

	/** A plain light grey PNG of the given size (8-bit RGB, unfiltered rows). */
	static byte[] png(int width, int height) throws IOException {
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
			byte[] row = new byte[1 + 3 * width];
			for (int x = 1; x < row.length; x++) row[x] = (byte) 0xdd;
			for (int y = 0; y < height; y++) z.write(row);
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(png);
		data.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		chunk(data, "IHDR", new byte[] {0, 0, (byte) (width >> 8), (byte) width,
				0, 0, (byte) (height >> 8), (byte) height, 8, 2, 0, 0, 0});
		chunk(data, "IDAT", pixels.toByteArray());
		chunk(data, "IEND", new byte[0]);
		return png.toByteArray();
	}

	static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
		byte[] name = type.getBytes(StandardCharsets.ISO_8859_1);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(data);
		out.writeInt(data.length);
		out.write(name);
		out.write(data);
		out.writeInt((int) crc.getValue());
	}

	static byte[] body(InputStream in, Map<String, String> headers) throws IOException {
		if (!"chunked".equalsIgnoreCase(headers.get("Transfer-Encoding"))) {
			return in.readNBytes(Integer.parseInt(headers.getOrDefault("Content-Length", "0")));
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int size; (size = Integer.parseInt(line(in).replaceFirst(";.*", "").trim(), 16)) > 0; line(in)) {
			body.write(in.readNBytes(size));
		}
		while (!line(in).isEmpty()) { } // trailers
		return body.toByteArray();
	}

	/** One line without its CR LF; null at the end of the stream. */
	static String line(InputStream in) throws IOException {
		StringBuilder line = new StringBuilder();
		for (int c; (c = in.read()) != '\n'; ) {
			if (c < 0) return line.length() == 0 ? null : line.toString();
			if (c != '\r') line.append((char) c);
		}
		return line.toString();
	}

	static void write(OutputStream out, String head, byte[] body) throws IOException {
		out.write(head.getBytes(StandardCharsets.ISO_8859_1));
		out.write(body);
		out.flush();
	}

	static synchronized void log(String message) {
		System.out.println("[backend] " + message);
		System.out.flush();
	}
}
