// Stand-in for the app's backend server, reached as the app's HTTP proxy: java stubs/BackendServer.java PORT
import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

public class BackendServer {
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
            form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        String json;
        if (name.equals("login")) {
            json = "{\"code\":-1,\"message\":\"手机号或密码错误\"}";
            for (String line : Files.readAllLines(Path.of("stubs/data/users.txt"), UTF_8)) {
                String[] f = line.trim().split("\\s+", 3);
                if (f.length == 3 && f[0].equals(form.get("phone")) && f[1].equals(form.get("password"))) {
                    json = "{\"code\":0,\"message\":\"登录成功\",\"data\":{\"real_name\":\"" + f[2].replace("\"", "\\\"") + "\"}}";
                }
            }
        } else if (name.equals("save-emergency-contact")) {
            contacts.add(form.get("name") + " " + form.get("mobile"));
            System.out.println("emergency contacts: " + contacts);
            json = "{\"code\":0,\"message\":\"保存成功\"}";
        } else if (name.equals("buried-point")) {
            System.out.println("buried point: " + form.get("group") + " " + form.get("name"));
            json = "{\"code\":0,\"message\":\"\"}";
        } else {
            Path file = Path.of("stubs", name.endsWith(".png") ? "img" : "data", name.endsWith(".png") ? name : name + ".json");
            boolean found = Files.isRegularFile(file);
            ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/json; charset=utf-8");
            send(ex, found ? 200 : 404, found ? Files.readAllBytes(file) : new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, 200, json.getBytes(UTF_8));
    }

    static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
