/*
 * Stand-in for the app's backend server: a small working replacement (JDK only, own code written from the app's
 * callers), for runs and tests on this machine. The app's requests reach it through the JVM's HTTP proxy setting
 * (http.proxyHost=127.0.0.1, http.proxyPort=<port>), so it answers by the URL's path whatever host the app named.
 * Users, withdrawals, comments and bargain tasks live in memory for the run; the seed content is read from
 * stubs/server/seed.txt (relative to the working directory; -Dbackend.seed=<file> names another).
 * Start from the repo root: java stubs/server/BackendServer.java [port]   (port 8080 by default)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Answers each request by its path. handle trims the slashes and lowercases the path, serves a
 * generated PNG for paths under img/ and a small zip for lewen.apk, and sends every other path
 * through api, whose switch calls one helper per endpoint. Each helper reads parameters that
 * params has already merged from the query string and the body. It returns a map built by obj, ok
 * (code 1 with data) or answer (a code and a message), and json writes that map out by hand. api
 * runs under the class lock, so only one pool thread at a time touches the static lists of users,
 * tasks and transfers. An unknown path gives 404 and a RuntimeException gives 500. Tasks expire
 * only when running, taskList or helpSale read them.
 */
public class BackendServer {
    private static final int PAGE_SIZE = 10;
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final int RUNNING = 1, EXPIRED = 0, DONE = 2, ADDRESSED = 3, CANCELLED = -1;

    private static HttpServer server;
    private static volatile int versionCode;

    // seed
    private static final Map<String, String[]> settings = new HashMap<>();
    private static final List<Map<String, Object>> banners = new ArrayList<>(), newsCats = new ArrayList<>(),
            wurlCats = new ArrayList<>(), pageCats = new ArrayList<>();
    private static final List<Item> news = new ArrayList<>(), wurls = new ArrayList<>(), pages = new ArrayList<>();
    private static final List<Video> videos = new ArrayList<>();
    private static final List<TaskType> taskTypes = new ArrayList<>();
    // state of the run
    private static final Map<Integer, User> users = new LinkedHashMap<>();
    private static final List<Map<String, Object>> transfers = new ArrayList<>(), heartbeats = new ArrayList<>();
    private static final List<Task> tasks = new ArrayList<>();

    static class Item {
        int id, cat;
        long time;
        String title, author, url, content;
        List<String> covers;
    }

    static class Video {
        int id, type;
        String hits, title, photo, realpath;
        List<Map<String, Object>> comments = new ArrayList<>();
    }

    static class TaskType {
        int id, need, really;
        long price;
        String name, fakecount, cover, coverx;
        List<String> covermore;
    }

    static class User {
        int id;
        int status;
        String username, password, nicheng, photo, alipay = "", realname = "", balance, jifen;
    }

    static class Task {
        int id, status = RUNNING;
        User owner;
        TaskType type;
        long start, deadline, end, cut;
        String kdname = "", kdphone = "", kdaddress = "";
        List<Map<String, Object>> helpers = new ArrayList<>();
        Set<Integer> helperIds = new HashSet<>();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("BackendServer listening on 127.0.0.1:" + port);
    }

    /** Starts the server once per class loader; when another copy already holds the port it returns quietly. */
    public static synchronized void start(int port) {
        if (server != null) {
            return;
        }
        try {
            if (taskTypes.isEmpty()) {
                loadSeed();
            }
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            http.createContext("/", BackendServer::handle);
            http.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-server");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            server = http;
        } catch (BindException e) {
            // another copy already serves this port
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** For tests: the version code that api/version/data answers. */
    public static void setVersionCode(int code) {
        versionCode = code;
    }

    // ---- seed ----

    private static void loadSeed() throws IOException {
        String file = System.getProperty("backend.seed", "stubs/server/seed.txt");
        for (String line : Files.readAllLines(Paths.get(file), UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\s*\\|\\s*", -1);
            for (int i = 0; i < f.length; i++) {
                f[i] = f[i].replace("\\n", "\n");
            }
            switch (f[0]) {
                case "banner": banners.add(obj("url", f[1], "href", f[2])); break;
                case "newscat": newsCats.add(obj("id", Integer.parseInt(f[1]), "type_name", f[2])); break;
                case "wurlcat": wurlCats.add(obj("id", Integer.parseInt(f[1]), "type_name", f[2], "wurlcate", f[3])); break;
                case "pagecat": pageCats.add(obj("id", Integer.parseInt(f[1]), "page_name", f[2])); break;
                case "news": news.add(item(f)); break;
                case "wurl": wurls.add(item(f)); break;
                case "page": pages.add(item(f)); break;
                case "video": {
                    Video v = new Video();
                    v.id = Integer.parseInt(f[1]);
                    v.type = Integer.parseInt(f[2]);
                    v.hits = f[3];
                    v.title = f[4];
                    v.photo = f[5];
                    v.realpath = f[6];
                    videos.add(v);
                    break;
                }
                case "comment": {
                    Video v = video(Integer.parseInt(f[1]));
                    v.comments.add(0, comment(0, f[3], f[4], f[5], v, seconds(f[2])));
                    break;
                }
                case "tasktype": {
                    TaskType t = new TaskType();
                    t.id = Integer.parseInt(f[1]);
                    t.name = f[2];
                    t.price = cents(f[3]);
                    t.need = Integer.parseInt(f[4]);
                    t.fakecount = f[5];
                    t.really = Integer.parseInt(f[6]);
                    t.cover = f[7];
                    t.coverx = f[8];
                    t.covermore = Arrays.asList(f[9].split(";"));
                    taskTypes.add(t);
                    break;
                }
                default: settings.put(f[0], f);
            }
        }
        versionCode = Integer.parseInt(setting("version", 1));
    }

    private static Item item(String[] f) {
        Item i = new Item();
        i.id = Integer.parseInt(f[1]);
        i.cat = Integer.parseInt(f[2]);
        i.time = seconds(f[3]);
        i.title = f[4];
        i.author = f[5];
        i.url = f[6];
        i.covers = Arrays.asList(f[7].split(";"));
        i.content = f[8];
        return i;
    }

    private static String setting(String name, int field) {
        return settings.get(name)[field];
    }

    // ---- HTTP ----

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = params(ex);
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String key = path.toLowerCase(Locale.ROOT);
            int status = 200;
            String type = "application/json; charset=utf-8";
            byte[] body;
            if (key.startsWith("img/")) {
                type = "image/png";
                body = png(path);
            } else if (key.equals("lewen.apk")) {
                type = "application/vnd.android.package-archive";
                body = apk();
            } else {
                Object result;
                synchronized (BackendServer.class) {
                    result = api(key, p);
                }
                if (result == null) {
                    status = 404;
                    result = answer(404, "没有这个接口: " + path);
                }
                body = json(result).getBytes(UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] body = json(answer(500, String.valueOf(e))).getBytes(UTF_8);
            ex.sendResponseHeaders(500, body.length);
            ex.getResponseBody().write(body);
        } finally {
            ex.close();
        }
    }

    /** Query string and form-encoded or multipart body, decoded as UTF-8. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/") && boundary.find()) {
            String text = new String(body, ISO_8859_1);
            for (String part : text.split(Pattern.quote("--" + boundary.group(1)))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
                if (name.find()) {
                    String value = part.substring(head + 4).replaceFirst("\r\n$", "");
                    p.put(utf8(name.group(1)), utf8(value));
                }
            }
        } else {
            form(new String(body, UTF_8), p);
        }
        return p;
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(ISO_8859_1), UTF_8);
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (!pair.isEmpty()) {
                p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
            }
        }
    }

    // ---- API ----

    private static Object api(String path, Map<String, String> p) {
        switch (path) {
            case "api/login/startimg": return ok("获取成功", obj("url", setting("startimg", 1)));
            case "api/version/data": return ok("获取成功", obj("code", versionCode));
            case "api/login/about": return ok("获取成功", obj("url", setting("about", 1), "val", setting("about", 2)));
            case "api/login/register": return register(p);
            case "api/login/login": return login(p);
            case "api/login/logout": return logout(p);
            case "api/login/expassword": return changePassword(p);
            case "api/user/exnicheng": return nickname(p);
            case "api/user/exzhifubao": return alipay(p);
            case "api/user/transfer": return transfer(p);
            case "api/user/transferlist": return transferList(p);
            case "api/banner/bannerlist": return ok("获取成功", banners);
            case "api/wurl/category": return ok("获取成功", wurlCats);
            case "api/wurl/wurllist": return paged(rows(wurls, num(p, "id"), null), num(p, "page"), 0, 0);
            case "api/news/category": return ok("获取成功", newsCats);
            case "api/news/newslists": return paged(rows(news, 0, null), num(p, "page"), 0, 0);
            case "api/news/newslist": return paged(rows(news, num(p, "id"), null), num(p, "page"), 0, 0);
            case "api/news/newsdetail": return newsDetail(p);
            case "api/news/search": return search(p);
            case "api/page/category": return ok("获取成功", pageCats);
            case "api/page/pagelist": return paged(rows(pages, num(p, "id"), null), num(p, "page"), 400, 0);
            case "api/page/pagesearch": return pageSearch(p);
            case "api/videos/lists": return videoList(p);
            case "api/videos/pinglunlist": return comments(p);
            case "api/videos/pinglun": return postComment(p);
            case "api/task/typelist": return typeList(p);
            case "api/task/typedetail": return typeDetail(p);
            case "api/task/starttask": return startTask(p);
            case "api/task/canceltask": return cancelTask(p);
            case "api/task/gettaskuser": return taskHelpers(p);
            case "api/task/helpsale": return helpSale(p);
            case "api/task/getrule": return ok("获取成功", obj("val", setting("rule", 1)));
            case "api/task/tasklist": return taskList(p);
            case "api/task/address": return address(p);
            case "tongji/xintiao": return heartbeat(p);
            default: return null;
        }
    }

    // users

    private static Object register(Map<String, String> p) {
        String phone = str(p, "username"), pwd = str(p, "password");
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            return answer(0, "手机号格式不正确");
        }
        if (pwd.length() < 6 || pwd.length() > 18) {
            return answer(0, "密码长度为6-18");
        }
        if (!pwd.equals(str(p, "repassword"))) {
            return answer(0, "两次密码不一致");
        }
        if (byPhone(phone) != null) {
            return answer(0, "该手机号已注册");
        }
        User u = new User();
        u.id = 1001 + users.size();
        u.username = phone;
        u.password = pwd;
        u.nicheng = "用户" + phone.substring(7);
        u.photo = "img/avatar_" + u.id + ".png";
        u.balance = setting("wallet", 1);
        u.jifen = setting("wallet", 2);
        users.put(u.id, u);
        return answer(1, "注册成功");
    }

    private static Object login(Map<String, String> p) {
        User u = byPhone(str(p, "username"));
        if (u == null) {
            return answer(0, "该手机号未注册");
        }
        if (!u.password.equals(str(p, "password"))) {
            return answer(0, "密码错误");
        }
        u.status = 1;
        return ok("登录成功", obj("id", u.id, "username", u.username, "nicheng", u.nicheng,
                "photo", "http://app.example/" + u.photo));
    }

    private static Object logout(Map<String, String> p) {
        User u = owner(p, "id");
        if (u == null) {
            return answer(0, "用户不存在");
        }
        u.status = 0;
        return answer(1, "退出成功");
    }

    private static Object changePassword(Map<String, String> p) {
        User u = owner(p, "id");
        String pwd = str(p, "newpassword");
        if (u == null) {
            return answer(0, "请先登录");
        }
        if (!u.password.equals(str(p, "oldpassword"))) {
            return answer(0, "旧密码错误");
        }
        if (pwd.length() < 6 || pwd.length() > 18) {
            return answer(0, "密码长度为6-18");
        }
        if (!pwd.equals(str(p, "renewpassword"))) {
            return answer(0, "两次密码不一致");
        }
        if (pwd.equals(u.password)) {
            return answer(0, "新密码与旧密码不能相同");
        }
        u.password = pwd;
        return answer(1, "修改成功");
    }

    private static Object nickname(Map<String, String> p) {
        User u = users.get(num(p, "id"));
        if (u == null) {
            return answer(0, "请先登录");
        }
        if (str(p, "nicheng").isEmpty()) {
            return answer(0, "请输入昵称");
        }
        u.nicheng = str(p, "nicheng");
        return answer(1, "修改成功");
    }

    private static Object alipay(Map<String, String> p) {
        User u = users.get(num(p, "id"));
        if (u == null) {
            return answer(0, "请先登录");
        }
        if (str(p, "username").isEmpty() || str(p, "realname").isEmpty()) {
            return answer(0, "请填写支付宝账号和真实姓名");
        }
        u.alipay = str(p, "username");
        u.realname = str(p, "realname");
        return answer(1, "修改成功");
    }

    /** A withdrawal request of the user's balance to the Alipay account named in it; it waits for review (status "0"). */
    private static Object transfer(Map<String, String> p) {
        User u = users.get(num(p, "uid"));
        if (u == null) {
            return answer(0, "请先登录");
        }
        if (str(p, "username").isEmpty() || str(p, "realname").isEmpty()) {
            return answer(0, "请填写支付宝账号和真实姓名");
        }
        transfers.add(0, obj("id", transfers.size() + 1, "uid", u.id, "status", "0", "sub_msg", "",
                "username", str(p, "username"), "realname", str(p, "realname"), "amount", u.balance,
                "jifen", u.jifen, "update_time", String.valueOf(now())));
        return answer(1, "提交成功,请等待审核");
    }

    private static Object transferList(Map<String, String> p) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> t : transfers) {
            if (t.get("uid").equals(num(p, "id"))) {
                mine.add(t);
            }
        }
        List<?> page = page(mine, num(p, "page"));
        return page.isEmpty() ? answer(404, "没有更多记录了") : ok("获取成功", page);
    }

    // news, links, coupons

    /** The rows of a list in a category (0: all) whose titles hold the keyword (null: any). */
    private static List<Map<String, Object>> rows(List<Item> all, int cat, String key) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Item i : all) {
            if ((cat <= 0 || i.cat == cat) && (key == null || i.title.toLowerCase().contains(key.toLowerCase()))) {
                rows.add(obj("id", i.id, "title", i.title, "author", i.author, "url", i.url,
                        "covermore", i.covers, "update_time", i.time));
            }
        }
        return rows;
    }

    /** One page of rows; an empty page 1 answers emptyCode, a page past the end answers endCode. */
    private static Object paged(List<Map<String, Object>> rows, int page, int emptyCode, int endCode) {
        List<?> slice = page(rows, page);
        if (!slice.isEmpty()) {
            return ok("获取成功", slice);
        }
        return page <= 1 ? answer(emptyCode, "暂无数据") : answer(endCode, "没有更多数据了");
    }

    private static Object newsDetail(Map<String, String> p) {
        for (Item i : news) {
            if (i.id == num(p, "id")) {
                return ok("获取成功", obj("id", i.id, "title", i.title, "author", i.author, "content", i.content,
                        "covermore", i.covers, "update_time", i.time));
            }
        }
        return answer(0, "新闻不存在");
    }

    private static Object search(Map<String, String> p) {
        List<Map<String, Object>> rows = rows(news, 0, str(p, "key"));
        if (str(p, "key").isEmpty() || (rows.isEmpty() && num(p, "page") <= 1)) {
            return answer(0, str(p, "key").isEmpty() ? "请输入搜索内容" : "没有找到相关内容");
        }
        return paged(rows, num(p, "page"), 0, 0);
    }

    private static Object pageSearch(Map<String, String> p) {
        List<Map<String, Object>> rows = rows(pages, num(p, "id"), str(p, "key"));
        if (str(p, "key").isEmpty() || rows.isEmpty()) {
            return answer(0, str(p, "key").isEmpty() ? "请输入搜索内容" : "没有找到相关内容");
        }
        return ok("获取成功", rows);
    }

    // videos and comments

    private static Object videoList(Map<String, String> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Video v : videos) {
            if (num(p, "type") <= 0 || v.type == num(p, "type")) {
                rows.add(obj("id", v.id, "type", v.type, "title", v.title, "photo", v.photo, "hits", v.hits,
                        "plcount", String.valueOf(v.comments.size()), "realpath", v.realpath));
            }
        }
        return ok("获取成功", obj("allpage", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE,
                "list", page(rows, num(p, "page"))));
    }

    private static Object comments(Map<String, String> p) {
        Video v = video(num(p, "id"));
        return v == null ? answer(0, "视频不存在") : ok("获取成功", obj("count", v.comments.size(), "list", v.comments));
    }

    private static Object postComment(Map<String, String> p) {
        User u = users.get(num(p, "userid"));
        Video v = video(num(p, "videoid"));
        if (u == null) {
            return answer(0, "请先登录");
        }
        if (v == null) {
            return answer(0, "视频不存在");
        }
        if (str(p, "content").trim().isEmpty()) {
            return answer(0, "请输入评论内容");
        }
        String nick = str(p, "usernicheng").isEmpty() ? u.nicheng : str(p, "usernicheng");
        String photo = str(p, "userphoto").isEmpty() ? "http://app.example/" + u.photo : str(p, "userphoto");
        Map<String, Object> c = comment(u.id, nick, photo, str(p, "content").trim(), v, now());
        v.comments.add(0, c);
        return ok("评论成功", c);
    }

    private static Map<String, Object> comment(int userId, String nick, String photo, String text, Video v, long time) {
        return obj("userid", userId, "usernicheng", nick, "userphoto", photo, "content", text, "videoid", v.id,
                "videotitle", v.title, "create_time", time);
    }

    // bargain tasks

    private static Object typeList(Map<String, String> p) {
        User u = owner(p, "id");
        Task t = u == null ? null : running(u);
        List<Map<String, Object>> types = new ArrayList<>();
        for (TaskType type : taskTypes) {
            types.add(obj("id", type.id, "type_name", type.name, "cover", type.cover, "coverx", type.coverx,
                    "fakecount", type.fakecount));
        }
        return ok("获取成功", obj("typeid", t == null ? 0 : t.type.id, "pricenum", money(t == null ? 0 : t.cut),
                "price", money(t == null ? 0 : t.type.price - t.cut), "bfb", t == null ? 0 : percent(t), "types", types));
    }

    private static Object typeDetail(Map<String, String> p) {
        User u = owner(p, "uid");
        Task t = u == null ? null : running(u);
        if (t == null) {
            return answer(0, "您还没有正在进行的活动");
        }
        long left = Math.max(0, t.deadline - now());
        return ok("获取成功", obj("id", t.id, "tasktype", t.type.id, "pricenum", money(t.cut),
                "pricesy", money(t.type.price - t.cut), "bfb", percent(t), "name", t.type.name, "cover", t.type.cover,
                "coverx", t.type.coverx, "fakecount", t.type.fakecount,
                "url", "http://app.example/share/task.html?invite=" + t.id, "covermore", t.type.covermore,
                "time", obj("days", left / 86400, "hours", left % 86400 / 3600, "minutes", left % 3600 / 60,
                        "seconds", left % 60)));
    }

    private static Object startTask(Map<String, String> p) {
        User u = owner(p, "uid");
        TaskType type = null;
        for (TaskType each : taskTypes) {
            if (each.id == num(p, "typeid")) {
                type = each;
            }
        }
        if (u == null) {
            return answer(0, "请先登录");
        }
        if (type == null) {
            return answer(0, "礼品不存在");
        }
        if (running(u) != null) {
            return answer(0, "已有正在进行的活动");
        }
        Task t = new Task();
        t.id = tasks.size() + 1;
        t.owner = u;
        t.type = type;
        t.start = now();
        t.deadline = t.start + Long.parseLong(setting("taskhours", 1)) * 3600;
        tasks.add(t);
        return answer(1, "活动已开启");
    }

    private static Object cancelTask(Map<String, String> p) {
        User u = owner(p, "uid");
        Task t = u == null ? null : running(u);
        if (t == null || (num(p, "typeid") > 0 && num(p, "typeid") != t.type.id)) {
            return answer(0, "没有正在进行的活动");
        }
        t.status = CANCELLED;
        t.end = now();
        return answer(1, "取消成功");
    }

    private static Object taskHelpers(Map<String, String> p) {
        Task t = task(num(p, "tid"));
        if (t == null) {
            return answer(0, "活动不存在");
        }
        List<Map<String, Object>> helpers = new ArrayList<>(t.helpers);
        Collections.reverse(helpers);
        return ok("获取成功", helpers);
    }

    /** A logged-in user other than the owner cuts the inviter's running task by its price / helpers needed. */
    private static Object helpSale(Map<String, String> p) {
        User u = owner(p, "uid");
        Task t = task(num(p, "invite"));
        if (u == null || u.status != 1) {
            return answer(0, "请先登录");
        }
        if (t == null) {
            return answer(0, "邀请不存在");
        }
        expire(t);
        if (t.status != RUNNING) {
            return answer(0, "该活动已结束");
        }
        if (t.owner == u) {
            return answer(0, "不能给自己砍价");
        }
        if (!t.helperIds.add(u.id)) {
            return answer(0, "您已经帮忙砍过了");
        }
        long cut = Math.min(t.type.price - t.cut, (t.type.price + t.type.need - 1) / t.type.need);
        t.cut += cut;
        t.helpers.add(obj("phone", u.username, "addprice", money(cut), "uphoto", u.photo));
        if (t.cut == t.type.price) {
            t.status = DONE;
            t.end = now();
        }
        return answer(1, "帮砍成功,砍掉" + money(cut) + "元");
    }

    private static Object taskList(Map<String, String> p) {
        User u = owner(p, "uid");
        if (u == null) {
            return answer(0, "请先登录");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Task t : tasks) {
            expire(t);
            if (t.owner == u && t.status != RUNNING && t.status != CANCELLED) {
                rows.add(0, obj("id", t.id, "cover", t.type.cover, "name", t.type.name, "price", money(t.type.price),
                        "kan_time", DATE.format(Instant.ofEpochSecond(t.end > 0 ? t.end : t.start).atZone(ZONE)),
                        "kdname", t.kdname, "kdphone", t.kdphone, "kdaddress", t.kdaddress, "kdcompany", "",
                        "really", t.type.really, "kdorderid", "", "status", t.status));
            }
        }
        return ok("获取成功", rows);
    }

    private static Object address(Map<String, String> p) {
        User u = owner(p, "uid");
        Task t = task(num(p, "id"));
        if (u == null || t == null || t.owner != u) {
            return answer(0, "记录不存在");
        }
        if (t.status != DONE) {
            return answer(0, "该记录不能填写收货信息");
        }
        if (str(p, "kdname").isEmpty() || str(p, "kdphone").isEmpty() || str(p, "kdaddress").isEmpty()) {
            return answer(0, "请填写完整的收货信息");
        }
        t.kdname = str(p, "kdname");
        t.kdphone = str(p, "kdphone");
        t.kdaddress = str(p, "kdaddress");
        t.status = ADDRESSED;
        return answer(1, "提交成功,请等待审核");
    }

    private static Object heartbeat(Map<String, String> p) {
        if (str(p, "code").isEmpty() || str(p, "number").isEmpty()) {
            return answer(0, "参数不全");
        }
        heartbeats.add(obj("code", str(p, "code"), "number", str(p, "number"), "time", now()));
        int count = 0;
        for (Map<String, Object> h : heartbeats) {
            count += h.get("number").equals(str(p, "number")) ? 1 : 0;
        }
        return ok("记录成功", obj("count", count));
    }

    private static Task running(User u) {
        for (Task t : tasks) {
            expire(t);
            if (t.owner == u && t.status == RUNNING) {
                return t;
            }
        }
        return null;
    }

    private static void expire(Task t) {
        if (t.status == RUNNING && now() >= t.deadline) {
            t.status = EXPIRED;
            t.end = t.deadline;
        }
    }

    private static int percent(Task t) {
        return (int) (t.cut * 100 / t.type.price);
    }

    // ---- lookups and values ----

    private static User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.username.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** The user of the id param, when a username param (the phone) sent along names the same user. */
    private static User owner(Map<String, String> p, String idKey) {
        User u = users.get(num(p, idKey));
        return u != null && (str(p, "username").isEmpty() || u.username.equals(str(p, "username"))) ? u : null;
    }

    private static Video video(int id) {
        for (Video v : videos) {
            if (v.id == id) {
                return v;
            }
        }
        return null;
    }

    private static Task task(int id) {
        return id >= 1 && id <= tasks.size() ? tasks.get(id - 1) : null;
    }

    private static List<?> page(List<?> rows, int page) {
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        return from >= rows.size() ? Collections.emptyList() : rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
    }

    private static String str(Map<String, String> p, String key) {
        return p.getOrDefault(key, "");
    }

    private static int num(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(str(p, key).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long seconds(String date) {
        return LocalDateTime.parse(date, DATE).atZone(ZONE).toEpochSecond();
    }

    private static long cents(String yuan) {
        return new BigDecimal(yuan).movePointRight(2).longValueExact();
    }

    private static BigDecimal money(long cents) {
        return BigDecimal.valueOf(cents, 2);
    }

    // ---- JSON ----

    private static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> ok(String mes, Object data) {
        return obj("code", 1, "mes", mes, "data", data);
    }

    private static Map<String, Object> answer(int code, String mes) {
        return obj("code", code, "mes", mes);
    }

    private static String json(Object value) {
        StringBuilder sb = new StringBuilder();
        write(sb, value);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof BigDecimal) {
            sb.append(((BigDecimal) v).toPlainString());
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else if (v instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                sb.append(sep);
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (v instanceof Collection) {
            sb.append('[');
            String sep = "";
            for (Object o : (Collection<?>) v) {
                sb.append(sep);
                write(sb, o);
                sep = ",";
            }
            sb.append(']');
        } else {
            sb.append('"');
            for (char c : v.toString().toCharArray()) {
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                            sb.append(String.format("\\u%04x", (int) c));
                        } else {
                            sb.append(c);
                        }
                }
            }
            sb.append('"');
        }
    }

    // ---- files ----

    /** A 96x64 PNG of one solid colour, the colour taken from the file name. */
    private static byte[] png(String name) throws IOException {
        int w = 96, h = 64, hash = name.hashCode();
        byte[] row = new byte[1 + w * 3];
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (0x30 + (hash & 0xff) % 0xc0);
            row[2 + 3 * x] = (byte) (0x30 + (hash >>> 8 & 0xff) % 0xc0);
            row[3 + 3 * x] = (byte) (0x30 + (hash >>> 16 & 0xff) % 0xc0);
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return bytes.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        out.writeInt(data.length);
        out.write(type.getBytes(ISO_8859_1));
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    /** The update package: a small zip, not an app. */
    private static byte[] apk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("update.txt"));
            zip.write(("stand-in update package, version code " + versionCode + "\n").getBytes(UTF_8));
        }
        return bytes.toByteArray();
    }
}
