// Stand-in for the loan app's backend server (reached as an HTTP proxy).
import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.*;
import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;

public class BackendServer {
    static final Path DIR = Path.of("stubs");
    static final List<String> contacts = Collections.synchronizedList(new ArrayList<>());

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", BackendServer::handle);
        server.start();
        System.out.println("listening on " + args[0]);
    }

    static void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().replaceAll(".*/", "");
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        if (name.endsWith(".png")) {
            sendFile(ex, DIR.resolve("img/" + name), "image/png");
        } else if (name.equals("login")) {
            String realName = null;
            for (String line : Files.readAllLines(DIR.resolve("data/users.txt"), UTF_8)) {
                String[] f = line.trim().split("\\s+", 3);
                if (f.length == 3 && f[0].equals(form.get("phone")) && f[1].equals(form.get("password"))) {
                    realName = f[2];
                }
            }
            if (realName == null) {
                reply(ex, -1, "手机号或密码错误", "null");
            } else {
                reply(ex, 0, "登录成功", "{\"real_name\":\"" + esc(realName) + "\"}");
            }
        } else if (name.equals("save-emergency-contact")) {
            String contact = form.get("name") + " " + form.get("mobile");
            contacts.add(contact);
            System.out.println("emergency contact: " + contact);
            reply(ex, 0, "保存成功", "null");
        } else if (name.equals("buried-point")) {
            System.out.println("buried point: " + form.get("group") + " " + form.get("name"));
            reply(ex, 0, "", "null");
        } else {
            sendFile(ex, DIR.resolve("data/" + name + ".json"), "application/json; charset=utf-8");
        }
    }

    static String esc(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    static void reply(HttpExchange ex, int code, String message, String data) throws IOException {
        String json = "{\"code\":" + code + ",\"message\":\"" + esc(message) + "\",\"data\":" + data + "}";
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(UTF_8));
    }

    static void sendFile(HttpExchange ex, Path file, String type) throws IOException {
        boolean found = Files.isRegularFile(file);
        send(ex, found ? 200 : 404, type, found ? Files.readAllBytes(file) : new byte[0]);
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
