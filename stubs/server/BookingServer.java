// Stand-in for the room-booking, sign-in and notification backend that the app calls, which is not served:
// a small HTTP/1.1 server on 127.0.0.1 serving the paths and fields that the app calls, with its data in data.json.
// It answers HTTP itself rather than through com.sun.net.httpserver, because that one writes the header
// name as "Set-cookie", while the app looks for the exact text "Set-Cookie:".
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.function.Predicate;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import server.Data.Booking;
import server.Data.Notice;
import server.Data.Room;
import server.Data.User;

public class BookingServer {
    private static final Logger LOG = Logger.getLogger("server");
    private static final Gson GSON = new Gson();
    private static final Pattern DATE = Pattern.compile("(\\d{4}-\\d{2}-\\d{2})[T ](\\d{2}:\\d{2}(?::\\d{2})?)(?:\\.\\d+)?(Z|[+-]\\d{2}:?\\d{2})?");
    private static final Pattern NUMBER = Pattern.compile("(?<=/)-?\\d+(?=/|$)");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx"),
            US = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss"), HM = DateTimeFormatter.ofPattern("HH:mm");
    private static final List<String> ACTIONS = List.of("Booking", "BookingUpdate", "BookingDestroy", "BookingApprove", "BookingReject", "RequestBookingApprove");
    private static final List<String> MESSAGES = List.of("invited you to", "changed", "cancelled", "approved", "rejected", "asks you to approve");

    private final int requestedPort;
    private final Data data;
    private final ZoneId zone;
    private final Map<String, User> users = new HashMap<>();
    private final Map<Integer, Room> rooms = new HashMap<>();
    private final Map<Integer, Data.Area> areas = new HashMap<>();
    private final Map<Integer, Data.Location> locations = new HashMap<>();
    private final Map<String, List<Integer>> favourites = new HashMap<>();
    private final Map<String, Data.Attachment> files = new HashMap<>();
    private final List<Booking> bookings = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Ticket> tickets = new HashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Random random = new SecureRandom();
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private int nextId = 1;
    private ServerSocket socket;
    private ExecutorService pool;

    private static class Session { User user; String tenant, deviceToken; }

    private static class Ticket { User user; String code; LocalDateTime sent; int tries; boolean verified; }

    private static class Reply {
        int status = 200;
        String type = "application/json; charset=utf-8", cookie, fileName;
        byte[] body;
    }

    public BookingServer(int port) {
        requestedPort = port;
        data = load();
        zone = ZoneId.of(data.TimeZone);
        data.Users.forEach(u -> users.put(u.UserID, u));
        data.Rooms.forEach(r -> rooms.put(r.ID, r));
        data.Areas.forEach(a -> areas.put(a.AreaID, a));
        data.Locations.forEach(l -> locations.put(l.ID, l));
        data.Attachments.forEach(a -> files.put(a.AttachmentID, a));
        data.Favourites.forEach(f -> favourites.put(f.UserID + "|" + f.LocationID, new ArrayList<>(f.Rooms)));
        LocalDate today = LocalDate.now(zone);
        List<Booking> firsts = new ArrayList<>();
        for (JsonObject seed : data.Bookings) {
            JsonObject p = seed.deepCopy();
            LocalDate day = today.plusDays(num(p, "Day"));
            p.addProperty("StartDate", day + "T" + str(p, "Start"));
            p.addProperty("EndDate", day.plusDays(num(p, "EndDay")) + "T" + str(p, "End"));
            p.addProperty("IsRepeat", num(p, "RepeatType") > 0 ? 1 : 0);
            p.addProperty("EndDateRepeat", today.plusDays(num(p, p.has("UntilDay") ? "UntilDay" : "Day")) + "T00:00");
            List<Booking> series = create(p, users.get(str(p, "UserID")), 0, List.of());
            for (Booking b : series) {
                if (p.has("StatusApproval")) b.StatusApproval = num(p, "StatusApproval");
                if (p.has("ApprovedBy")) { b.ApprovedBy = str(p, "ApprovedBy"); b.ApprovedAt = LocalDateTime.now(zone).minusHours(2); }
            }
            firsts.add(series.get(0));
        }
        notices.clear();
        for (Data.NoticeSeed n : data.Notifications) {
            notify(List.of(n.UserID), users.get(n.ActorUserID), n.Action, firsts.get(n.Booking));
            Notice added = notices.get(notices.size() - 1);
            added.IsView = n.IsView;
            added.Created = LocalDateTime.now(zone).minusMinutes(n.MinutesAgo);
        }
    }

    public static void main(String[] args) throws Exception {
        BookingServer server = new BookingServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089).start();
        System.out.println("Booking server on http://127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }

    public BookingServer start() throws IOException {
        socket = new ServerSocket();
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort));
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "booking-server");
            t.setDaemon(true);
            return t;
        });
        pool.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    pool.execute(() -> serve(client));
                } catch (IOException | RejectedExecutionException e) {
                    if (!socket.isClosed()) LOG.warning("accept failed: " + e);
                }
            }
        });
        LOG.info("listening on http://127.0.0.1:" + getPort());
        return this;
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void stop() {
        try {
            socket.close();
            for (Socket s : open) s.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    /** The last one-time code sent to this user (by user name or e-mail), as written to the log. */
    public String lastCode(String name) {
        return data.Users.stream().filter(u -> u.UserName.equalsIgnoreCase(name) || u.Email.equalsIgnoreCase(name))
                .map(u -> codes.get(u.UserName)).filter(Objects::nonNull).findFirst().orElse(null);
    }

    /** The favourite room ids that this user (by user name) keeps at the location. */
    public synchronized List<Integer> favourites(String name, int locationId) {
        return data.Users.stream().filter(u -> u.UserName.equalsIgnoreCase(name))
                .map(u -> favourites.getOrDefault(u.UserID + "|" + locationId, List.of())).findFirst().orElse(List.of());
    }

    public synchronized List<Booking> bookings() {
        return new ArrayList<>(bookings);
    }

    public synchronized List<Notice> notices() {
        return new ArrayList<>(notices);
    }

    /** Turns two-factor sign-in on for this user (by user name) by the channel: email, sms or app. */
    public synchronized void setTwoFactor(String name, String channel) {
        data.Users.stream().filter(u -> u.UserName.equalsIgnoreCase(name)).forEach(u -> u.TwoFactor = channel);
    }

    public synchronized void setAppVersion(String version) {
        data.AppVersion = version;
    }

    private static Data load() {
        try (InputStream in = BookingServer.class.getResourceAsStream("/server/data.json")) {
            Reader reader = in != null ? new InputStreamReader(in, StandardCharsets.UTF_8)
                    : Files.newBufferedReader(Paths.get("stubs/server/data.json"), StandardCharsets.UTF_8);
            try (reader) {
                return GSON.fromJson(reader, Data.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read server/data.json", e);
        }
    }

    // ---- HTTP/1.1 ----

    private void serve(Socket client) {
        open.add(client);
        try (client; InputStream in = new BufferedInputStream(client.getInputStream());
             OutputStream out = new BufferedOutputStream(client.getOutputStream())) {
            String line;
            // An empty line where a request line is expected ends the connection in this stub,
            // whereas HTTP/1.1 asks a server to ignore at least one empty line received before a
            // request line.
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                String[] request = line.split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                    int colon = h.indexOf(':');
                    headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
                }
                // The body is read only by its Content-Length, so a request body sent with
                // Transfer-Encoding: chunked is read here as empty, unlike HTTP/1.1, which
                // requires a server to decode chunked bodies.
                byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
                Reply reply;
                try {
                    reply = handle(request[0], request[1], headers, new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    LOG.warning(request[0] + " " + request[1] + " failed: " + e);
                    reply = reply(500, fail(500, 0, "Server error"));
                }
                StringBuilder head = new StringBuilder("HTTP/1.1 ").append(reply.status).append(reply.status < 300 ? " OK" : " Error")
                        .append("\r\nContent-Type: ").append(reply.type).append("\r\nContent-Length: ").append(reply.body.length).append("\r\n");
                if (reply.cookie != null) head.append("Set-Cookie: x-sessionid=").append(reply.cookie).append("; path=/\r\n");
                if (reply.fileName != null) head.append("Content-Disposition: attachment; filename=\"").append(reply.fileName).append("\"\r\n");
                out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
                out.write(reply.body);
                out.flush();
                // The connection stays open for the next request unless the client sends
                // Connection: close, even for an HTTP/1.0 request without keep-alive, where
                // HTTP/1.1 has the server close after the response; every reply is labelled
                // HTTP/1.1 whatever version the request named.
                if ("close".equalsIgnoreCase(headers.get("connection"))) break;
            }
        } catch (IOException ignored) {
        } finally {
            open.remove(client);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != '\n') {
            if (c < 0) return line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
            if (c != '\r') line.write(c);
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static Reply reply(int status, JsonObject json) {
        Reply r = new Reply();
        r.status = status;
        r.body = json.toString().getBytes(StandardCharsets.UTF_8);
        return r;
    }

    private synchronized Reply handle(String method, String target, Map<String, String> headers, String body) {
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        Map<String, String> query = new HashMap<>();
        if (q >= 0) for (String pair : target.substring(q + 1).split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0].toLowerCase(Locale.ROOT), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String key = path.toLowerCase(Locale.ROOT).replaceFirst("^/apis/authenapi/api/", "au/")
                .replaceFirst("^/apis/roombookingapi/api/", "rb/").replaceFirst("^/apis/notificationapi/api/", "nt/");
        List<Integer> args = new ArrayList<>();
        Matcher m = NUMBER.matcher(key);
        while (m.find()) args.add(Integer.parseInt(m.group()));
        key = method.toUpperCase(Locale.ROOT) + " " + m.replaceAll("#");
        JsonObject in = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        LOG.fine(key);
        switch (key) {
            case "POST au/account/login": return login(in);
            case "POST au/account/loginwithtenant": return loginWithTenant(in);
            case "POST au/account/loginwithotp": return loginWithOtp(in);
            case "POST au/account/loginwithotpanotherway": return otherWay(in);
            case "POST au/account/resendotp": return resendOtp(in);
            case "POST au/account/checkupdate": return reply(200, checkUpdate(in));
        }
        if (key.startsWith("GET rb/download/anonymous/")) return download(path.substring(path.lastIndexOf('/') + 1));
        Session s = sessions.get(headers.getOrDefault("x-sessionid", ""));
        if (s == null || s.tenant == null) return reply(401, fail(401, 0, "Not signed in"));
        JsonObject answer;
        switch (key) {
            case "POST rb/user/getallpermission": answer = permissions(s); break;
            case "GET rb/tenantsetting": answer = ok(data.TenantSettings.stream().filter(t -> t.TenantID.equals(s.tenant))
                    .map(t -> obj("ID", t.OptionType, "TenantID", t.TenantID, "OptionType", t.OptionType, "OptionValue", t.OptionValue, "State", 1))
                    .collect(Collectors.toList())); break;
            case "GET rb/location/getlocationhaveroom": answer = ok(data.Locations.stream()
                    .filter(l -> l.TenantID.equals(s.tenant) && data.Rooms.stream().anyMatch(r -> areas.get(r.AreaID).LocationID == l.ID))
                    .map(this::locationJson).collect(Collectors.toList())); break;
            case "GET rb/area/getbylocation/#": answer = areasOf(s, args.get(0)); break;
            case "POST rb/room/getroompaging": answer = roomPaging(s, in); break;
            case "POST rb/room/useroption": answer = setFavourites(s, in); break;
            case "POST rb/event/geteventbyparam/#": answer = eventsByParam(s, in); break;
            case "POST rb/event/geteventbyparammobile/#": answer = eventsToApprove(s, in); break;
            case "GET rb/event/detail/#/#": answer = detailOf(s, occurrence(s, args.get(0)), false); break;
            case "GET rb/event/#/#": answer = detailOf(s, first(series(s, args.get(0))), true); break;
            case "POST rb/event/#": answer = insert(s, in); break;
            case "POST rb/event/updateevent/#": answer = updateSeries(s, in); break;
            case "POST rb/event/updateeventdetail": answer = updateOccurrence(s, in); break;
            case "POST rb/event/checkduplicateeventdetails": answer = checkDuplicate(s, in); break;
            case "DELETE rb/event/#/#": answer = delete(s, args.get(0), args.get(1)); break;
            case "POST rb/event/eventapprove": answer = approvals(s, in, false); break;
            case "POST rb/event/eventhistoryapprove": answer = approvals(s, in, true); break;
            case "POST rb/event/updaterefuseagreeseriesmobile": answer = approve(s, in); break;
            case "GET rb/user/geteventuser/#": answer = daysWithEvents(s, args.get(0)); break;
            case "POST rb/event/geteventbydate/#": answer = eventsOfDay(s, in); break;
            case "POST rb/user/searchuser": answer = searchUsers(s, in); break;
            case "GET rb/location/getlistorgunitbyrootmisacode": answer = ok(data.OrganizationUnits.stream().filter(o -> o.TenantID.equals(s.tenant))
                    .map(o -> obj("OrganizationUnitID", o.OrganizationUnitID, "OrganizationUnitName", o.OrganizationUnitName, "ParentID", o.ParentID,
                            "IsParent", o.IsParent, "MISACode", o.MISACode, "SortOrder", o.SortOrder)).collect(Collectors.toList())); break;
            case "GET nt/notification/gettotalnotificationcount": answer = ok(noticesOf(s).stream()
                    .filter(n -> n.IsView == Boolean.parseBoolean(query.getOrDefault("isview", "false"))).count()); break;
            case "GET nt/notification/list": answer = noticeList(s, query.get("skip"), query.get("take")); break;
            case "GET rb/noti/get-notis-mobile": answer = noticeList(s, query.get("offset"), query.get("limit")); break;
            case "POST nt/notification/updateisviewed/#": answer = markRead(s, args.get(0)); break;
            case "POST rb/userdevice/registerdevice": s.deviceToken = str(in, "DeviceToken"); answer = ok(true); break;
            case "POST rb/userdevice/unregisterdevice": s.deviceToken = null; answer = ok(true); break;
            case "GET rb/license/checklicensesubscription": answer = ok(null); break;
            default: return reply(404, fail(404, 0, "No such endpoint: " + method + " " + path));
        }
        return reply(200, answer);
    }

    // ---- sign-in ----

    private Reply login(JsonObject in) {
        String name = str(in, "UserName"), password = str(in, "Password");
        User u = data.Users.stream().filter(x -> (x.UserName.equalsIgnoreCase(name) || x.Email.equalsIgnoreCase(name))
                && x.Password.equals(password)).findFirst().orElse(null);
        if (u == null) return reply(200, fail(200, 102, "Incorrect user name or password"));
        Ticket t = new Ticket();
        t.user = u;
        String token = UUID.randomUUID().toString();
        tickets.put(token, t);
        if (u.TwoFactor == null) return signedIn(u, token);
        sendCode(t, u.TwoFactor);
        JsonObject answer = fail(200, 8, "Verification code required");
        answer.add("Data", obj("AccessToken", obj("Token", token), "MISAID", u.MISAID, "UseEmail", "email".equals(u.TwoFactor),
                "UsePhoneNumber", "sms".equals(u.TwoFactor), "UseAppAuthenticator", "app".equals(u.TwoFactor)));
        return reply(200, answer);
    }

    private Reply signedIn(User u, String token) {
        boolean multi = u.Companies.size() > 1;
        Session s = new Session();
        s.user = u;
        s.tenant = multi ? null : u.Companies.get(0);
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, s);
        List<JsonObject> tenants = new ArrayList<>();
        for (Data.Company c : data.Companies)
            if (u.Companies.contains(c.TenantID)) tenants.add(obj("ID", tenants.size() + 1, "MISAID", u.MISAID, "State", 1, "Tax", c.Tax,
                    "TenantCode", c.TenantCode, "TenantID", c.TenantID, "TenantName", c.TenantName));
        Reply r = reply(200, ok(obj("AccessToken", obj("Token", token, "TokenExpired", iso(LocalDateTime.now(zone).plusDays(1))),
                "User", userJson(u, s.tenant, id), "MISAID", u.MISAID, "IsMultiTenants", multi, "ListTenant", tenants,
                "UseEmail", "email".equals(u.TwoFactor), "UsePhoneNumber", "sms".equals(u.TwoFactor), "UseAppAuthenticator", "app".equals(u.TwoFactor))));
        r.cookie = id;
        return r;
    }

    private Reply loginWithTenant(JsonObject in) {
        Ticket t = tickets.get(str(in, "Token"));
        String tenant = str(in, "TenantID"), misaId = str(in, "MISAID");
        if (t == null || t.user.TwoFactor != null && !t.verified || !t.user.MISAID.equals(misaId) || !t.user.Companies.contains(tenant))
            return reply(200, fail(200, 1, "Cannot sign in to this company"));
        Session s = new Session();
        s.user = t.user;
        s.tenant = tenant;
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, s);
        Reply r = reply(200, ok(obj("IsMultiTenants", t.user.Companies.size() > 1, "User", userJson(t.user, tenant, id))));
        r.cookie = id;
        return r;
    }

    private Reply loginWithOtp(JsonObject in) {
        Ticket t = tickets.get(str(in, "Token"));
        if (t == null || t.code == null) return reply(200, fail(200, 2, "Sign in again to get a new code"));
        if (t.tries >= 5) return reply(200, fail(200, 145, "Too many wrong codes"));
        if (Duration.between(t.sent, LocalDateTime.now(zone)).toMinutes() >= 5) return reply(200, fail(200, 111, "The code has expired"));
        if (!t.code.equals(str(in, "OTP"))) {
            t.tries++;
            return reply(200, fail(200, 2, "The verification code is not correct"));
        }
        t.verified = true;
        t.code = null;
        return signedIn(t.user, str(in, "Token"));
    }

    private Reply otherWay(JsonObject in) {
        Ticket t = tickets.get(str(in, "Token"));
        if (t == null) return reply(200, fail(200, 2, "Sign in again"));
        return reply(200, ok(obj("Email", t.user.Email, "PhoneNumber", t.user.Mobile, "AccessToken", obj("Token", str(in, "Token")),
                "HasAuthenticatorApp", "app".equals(t.user.TwoFactor))));
    }

    private Reply resendOtp(JsonObject in) {
        Ticket t = tickets.get(str(in, "Token"));
        if (t == null || t.verified) return reply(200, fail(200, 2, "Sign in again"));
        sendCode(t, List.of("email", "sms", "app").get(Math.max(0, Math.min(2, num(in, "SendType")))));
        return reply(200, ok(true));
    }

    private void sendCode(Ticket t, String channel) {
        t.code = String.format("%06d", random.nextInt(1_000_000));
        t.sent = LocalDateTime.now(zone);
        t.tries = 0;
        codes.put(t.user.UserName, t.code);
        LOG.info("one-time code for " + t.user.UserName + " by " + channel + ": " + t.code);
    }

    private JsonObject checkUpdate(JsonObject in) {
        String[] app = String.valueOf(str(in, "AppVersion")).split("\\."), latest = data.AppVersion.split("\\.");
        for (int i = 0; i < Math.max(app.length, latest.length); i++) {
            int a = i < app.length && app[i].matches("\\d+") ? Integer.parseInt(app[i]) : 0;
            int l = i < latest.length ? Integer.parseInt(latest[i]) : 0;
            if (a > l) return ok(null);
            if (a < l) {
                JsonObject required = fail(99, 100, "Version " + data.AppVersion + " is required");
                required.addProperty("Data", data.AppVersion);
                return required;
            }
        }
        return ok(null);
    }

    private JsonObject permissions(Session s) {
        User u = s.user;
        JsonObject approve = obj("Edit", u.Approve, "View", u.Approve);
        return ok(obj("BOOKINGROOM_Permission", List.of(obj("PermissionDetail", obj("SUBADMIN", "", "ROOMBOOKING", u.Permission),
                        "MISACode", company(s.tenant).TenantCode, "OrganizationUnitID", String.valueOf(u.OrganizationUnitID),
                        "RolePermissionDetail", obj("APPROVE", approve, "CALENDAR", obj("Edit", true, "View", true), "CONFIG", obj("Edit", false, "View", false)))),
                "BOOKINGROOM_PermissionToken", UUID.randomUUID().toString()));
    }

    // ---- places and rooms ----

    private JsonObject areasOf(Session s, int locationId) {
        Data.Location l = locations.get(locationId);
        if (l == null || !l.TenantID.equals(s.tenant)) return fail(200, 1, "No such location");
        List<JsonObject> list = data.Areas.stream().filter(a -> a.LocationID == locationId)
                .map(a -> obj("AreaID", a.AreaID, "AreaName", a.AreaName, "AreaType", a.AreaType, "LocationID", a.LocationID,
                        "Rooms", data.Rooms.stream().filter(r -> r.AreaID == a.AreaID).map(this::roomJson).collect(Collectors.toList())))
                .collect(Collectors.toList());
        List<JsonObject> favourite = favourites.getOrDefault(s.user.UserID + "|" + locationId, List.of()).stream()
                .map(rooms::get).filter(Objects::nonNull).map(this::roomJson).collect(Collectors.toList());
        return ok(obj("FavouriteRooms", favourite, "Areas", list));
    }

    private JsonObject roomPaging(Session s, JsonObject in) {
        String search = searchValue(in);
        int size = Math.max(1, num(in, "PageSize")), page = Math.max(1, num(in, "PageIndex"));
        List<Room> list = data.Rooms.stream().filter(r -> tenantOf(r).equals(s.tenant) && r.Name.toLowerCase(Locale.ROOT).contains(search))
                .collect(Collectors.toList());
        return ok(obj("Total", list.size(), "PageData", list.stream().skip((long) (page - 1) * size).limit(size).map(this::roomJson).collect(Collectors.toList())));
    }

    private JsonObject setFavourites(Session s, JsonObject in) {
        List<Integer> ids = new ArrayList<>();
        for (String id : split(str(in, "OptionValue"))) if (rooms.containsKey(Integer.valueOf(id))) ids.add(Integer.valueOf(id));
        favourites.put(s.user.UserID + "|" + num(in, "LocationID"), ids);
        return ok(true);
    }

    // ---- bookings: reading ----

    private JsonObject eventsByParam(Session s, JsonObject in) {
        LocalDateTime from = time(str(in, "StartDate")), to = time(str(in, "EndDate"));
        int room = num(in, "RoomID"), area = num(in, "AreaID"), location = num(in, "LocationID"), type = num(in, "TypeOfRequest");
        String me = s.user.UserID;
        return ok(tenantBookings(s).stream()
                .filter(b -> b.Start.isBefore(to) && b.End.isAfter(from))
                .filter(b -> room > 0 ? b.RoomID == room : area > 0 ? rooms.get(b.RoomID).AreaID == area
                        : location <= 0 || areas.get(rooms.get(b.RoomID).AreaID).LocationID == location)
                .filter(b -> type == 2 ? (num(in, "FilterType") == 2 ? b.UserID.equals(me) : related(b, me)) : b.StatusApproval != 3)
                .map(b -> eventJson(b, s)).collect(Collectors.toList()));
    }

    private JsonObject eventsToApprove(Session s, JsonObject in) {
        LocalDateTime from = time(str(in, "StartDate")), to = time(str(in, "EndDate"));
        int status = num(in, "StatusApproval");
        return ok(tenantBookings(s).stream().filter(b -> b.Start.isBefore(to) && b.End.isAfter(from) && approver(b, s.user))
                .filter(b -> status > 0 ? b.StatusApproval == status : b.StatusApproval > 0)
                .map(b -> eventJson(b, s)).collect(Collectors.toList()));
    }

    private JsonObject approvals(Session s, JsonObject in, boolean history) {
        String search = searchValue(in);
        int size = Math.max(1, num(in, "PageSize")), page = Math.max(1, num(in, "PageIndex"));
        List<Booking> list = tenantBookings(s).stream()
                .filter(b -> history ? s.user.UserID.equals(b.ApprovedBy) : b.StatusApproval == 1 && approver(b, s.user))
                .filter(b -> b.Name.toLowerCase(Locale.ROOT).contains(search))
                .sorted(history ? Comparator.comparing((Booking b) -> b.ApprovedAt).reversed() : Comparator.comparing((Booking b) -> b.Start))
                .collect(Collectors.toList());
        return ok(obj("Total", list.size(), "PageData", list.stream().skip((long) (page - 1) * size).limit(size).map(b -> browseJson(b, s)).collect(Collectors.toList())));
    }

    private JsonObject daysWithEvents(Session s, int year) {
        return ok(tenantBookings(s).stream().filter(b -> related(b, s.user.UserID) && b.StatusApproval != 3)
                .flatMap(b -> b.Start.toLocalDate().datesUntil(b.End.toLocalDate().plusDays(1))).filter(d -> d.getYear() == year)
                .distinct().sorted().map(d -> obj("DateEven", iso(d.atStartOfDay()))).collect(Collectors.toList()));
    }

    private JsonObject eventsOfDay(Session s, JsonObject in) {
        LocalDate day = time(str(in, "Date")).toLocalDate();
        return ok(tenantBookings(s).stream().filter(b -> related(b, s.user.UserID) && b.StatusApproval != 3
                        && b.Start.isBefore(day.plusDays(1).atStartOfDay()) && b.End.isAfter(day.atStartOfDay()))
                .map(b -> eventJson(b, s)).collect(Collectors.toList()));
    }

    private JsonObject detailOf(Session s, Booking b, boolean master) {
        if (b == null) return fail(200, 404, "The booking no longer exists");
        JsonObject json = detailJson(b, s);
        if (master) json.addProperty("ID", b.EventID);
        return ok(json);
    }

    private JsonObject searchUsers(Session s, JsonObject in) {
        String keyword = "";
        try {
            JsonArray filter = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(str(in, "Filter")), StandardCharsets.UTF_8)).getAsJsonArray();
            keyword = filter.get(0).getAsJsonArray().get(2).getAsString().toLowerCase(Locale.ROOT);
        } catch (RuntimeException ignored) {
        }
        String k = keyword;
        return ok(obj("PageData", data.Users.stream().filter(u -> u.Companies.contains(s.tenant))
                .filter(u -> (u.FullName + "\n" + u.Mobile + "\n" + u.Email).toLowerCase(Locale.ROOT).contains(k))
                .sorted(Comparator.comparing(u -> u.FullName)).map(u -> {
                    String[] names = u.FullName.split(" ");
                    return obj("UserID", u.UserID, "Email", u.Email, "FullName", u.FullName, "FirstName", names[names.length - 1],
                            "LastName", names[0], "UserName", u.UserName, "MISAID", u.MISAID, "Mobile", u.Mobile, "TenantID", s.tenant,
                            "OrganizationUnitID", String.valueOf(u.OrganizationUnitID), "OrganizationUnitName", orgName(s.tenant, u.OrganizationUnitID),
                            "State", 1, "Status", 1);
                }).collect(Collectors.toList())));
    }

    // ---- bookings: writing ----

    private JsonObject insert(Session s, JsonObject p) {
        if (!can(s.user, "INSERT")) return fail(200, 403, "You may not book rooms");
        JsonObject refused = refusal(s, p, b -> false);
        if (refused != null) return ok(refused);
        create(p, s.user, 0, List.of());
        return ok(obj("ResultCode", 200, "ListDuplicate", List.of()));
    }

    private JsonObject updateSeries(Session s, JsonObject p) {
        List<Booking> old = series(s, num(p, "ID"));
        if (old.isEmpty()) return fail(200, 404, "The booking no longer exists");
        Booking head = old.get(0);
        if (!head.UserID.equals(s.user.UserID) && !can(s.user, "EDIT")) return fail(200, 403, "You may not change this booking");
        JsonObject refused = refusal(s, p, b -> b.EventID == head.EventID);
        if (refused != null) return ok(refused);
        bookings.removeAll(old);
        List<Booking> now = create(p, users.get(head.UserID), head.EventID, old.stream().map(b -> b.ID).sorted().collect(Collectors.toList()));
        if (!p.has("ListFileAttachment")) for (Booking b : now) b.Files = head.Files;
        return ok(obj("ResultCode", 200, "ListDuplicate", List.of()));
    }

    private JsonObject updateOccurrence(Session s, JsonObject p) {
        Booking b = occurrence(s, num(p, "ID"));
        if (b == null) return fail(200, 404, "The booking no longer exists");
        if (!b.UserID.equals(s.user.UserID) && !can(s.user, "EDIT")) return fail(200, 403, "You may not change this booking");
        JsonObject single = p.deepCopy();
        single.addProperty("IsRepeat", 0);
        JsonObject refused = refusal(s, single, x -> x.ID == b.ID);
        if (refused != null) return ok(refused.get("ResultCode"));
        fill(b, p);
        b.Start = time(str(p, "StartDate"));
        b.End = time(str(p, "EndDate"));
        b.StatusApproval = rooms.get(b.RoomID).ApplyApprove == 1 ? 1 : 0;
        announce(b, s.user, "BookingUpdate");
        return ok(200);
    }

    private JsonObject checkDuplicate(Session s, JsonObject p) {
        int id = num(p, "ID");
        List<LocalDateTime[]> times = new ArrayList<>();
        times.add(new LocalDateTime[]{time(str(p, "StartDate")), time(str(p, "EndDate"))});
        List<Booking> clashes = clashes(num(p, "RoomID"), times, b -> b.ID == id);
        return ok(obj("ResultCode", clashes.isEmpty() ? 200 : 502, "ListDuplicate", clashes.stream().map(this::duplicateJson).collect(Collectors.toList())));
    }

    private JsonObject delete(Session s, int id, int type) {
        Booking one = occurrence(s, id);
        List<Booking> gone = type != 1 ? series(s, id) : one == null ? List.of() : List.of(one);
        if (gone.isEmpty()) return fail(200, 404, "The booking no longer exists");
        if (!gone.get(0).UserID.equals(s.user.UserID) && !can(s.user, "DELETE")) return fail(200, 403, "You may not delete this booking");
        bookings.removeAll(gone);
        notify(others(gone.get(0), s.user), s.user, "BookingDestroy", gone.get(0));
        return ok(true);
    }

    private JsonObject approve(Session s, JsonObject in) {
        List<JsonObject> changed = new ArrayList<>();
        for (JsonElement e : in.getAsJsonArray("Events")) {
            JsonObject ev = e.getAsJsonObject();
            Booking b = occurrence(s, num(ev, "ID"));
            List<Booking> targets = b == null ? series(s, num(ev, "EventID"))
                    : b.IsRepeat == 1 && num(ev, "IsRepeat") == 1 ? series(s, b.EventID) : List.of(b);
            if (targets.isEmpty() || !approver(targets.get(0), s.user)) continue;
            int status = num(ev, "StatusApproval") == 3 ? 3 : 2;
            if (status == 3 && (str(ev, "CommentApproval") == null || str(ev, "CommentApproval").isBlank())) continue;
            for (Booking t : targets) {
                t.StatusApproval = status;
                t.CommentApproval = status == 3 ? str(ev, "CommentApproval") : null;
                t.ApprovedBy = s.user.UserID;
                t.ApprovedAt = LocalDateTime.now(zone);
                changed.add(obj("ID", t.ID));
            }
            notify(List.of(targets.get(0).UserID), s.user, status == 2 ? "BookingApprove" : "BookingReject", targets.get(0));
        }
        return changed.isEmpty() ? fail(200, 403, "Nothing was approved") : ok(changed);
    }

    /** Answers 501 for invalid data, or 502 (first occurrence taken) / 503 (a repeat taken) with the clashing bookings. */
    private JsonObject refusal(Session s, JsonObject p, Predicate<Booking> own) {
        Room r = rooms.get(num(p, "RoomID"));
        String name = str(p, "Name");
        if (r == null || !tenantOf(r).equals(s.tenant) || name == null || name.isBlank() || num(p, "OrganizationUnitID") <= 0
                || str(p, "StartDate") == null || str(p, "EndDate") == null) return obj("ResultCode", 501, "ListDuplicate", List.of());
        List<LocalDateTime[]> times = times(p);
        LocalDateTime start = times.get(0)[0], end = times.get(0)[1];
        boolean sameDay = start.toLocalDate().equals(end.toLocalDate());
        if (!end.isAfter(start) || sameDay && (start.toLocalTime().isBefore(LocalTime.parse(r.FirstBookingTime))
                || end.toLocalTime().isAfter(LocalTime.parse(r.LastBookingTime)))) return obj("ResultCode", 501, "ListDuplicate", List.of());
        List<Booking> clashes = clashes(r.ID, times, own);
        if (clashes.isEmpty()) return null;
        boolean firstTaken = !clashes(r.ID, times.subList(0, 1), own).isEmpty();
        return obj("ResultCode", firstTaken ? 502 : 503, "ListDuplicate", clashes.stream().map(this::duplicateJson).collect(Collectors.toList()));
    }

    private List<Booking> clashes(int room, List<LocalDateTime[]> times, Predicate<Booking> own) {
        return bookings.stream().filter(b -> b.RoomID == room && b.StatusApproval != 3 && !own.test(b))
                .filter(b -> times.stream().anyMatch(t -> b.Start.isBefore(t[1]) && t[0].isBefore(b.End)))
                .sorted(Comparator.comparing((Booking b) -> b.Start)).collect(Collectors.toList());
    }

    /** Expands a booking request into its occurrences: the first, then every day/week/month/year up to EndDateRepeat. */
    private List<LocalDateTime[]> times(JsonObject p) {
        LocalDateTime start = time(str(p, "StartDate"));
        Duration length = Duration.between(start, time(str(p, "EndDate")));
        int type = num(p, "IsRepeat") == 1 ? num(p, "RepeatType") : 0;
        LocalDate until = str(p, "EndDateRepeat") == null ? start.toLocalDate().plusYears(1) : time(str(p, "EndDateRepeat")).toLocalDate();
        if (until.isBefore(start.toLocalDate())) until = start.toLocalDate().plusYears(1);
        List<LocalDateTime[]> list = new ArrayList<>();
        for (int i = 0; i < 400; i++) {
            LocalDateTime t = type == 1 ? start.plusDays(i) : type == 2 ? start.plusWeeks(i) : type == 3 ? start.plusMonths(i)
                    : type == 4 ? start.plusYears(i) : i == 0 ? start : null;
            if (t == null || i > 0 && t.toLocalDate().isAfter(until)) break;
            list.add(new LocalDateTime[]{t, t.plus(length)});
        }
        return list;
    }

    private List<Booking> create(JsonObject p, User booker, int eventId, List<Integer> ids) {
        List<Booking> made = new ArrayList<>();
        List<LocalDateTime[]> times = times(p);
        for (int i = 0; i < times.size(); i++) {
            Booking b = new Booking();
            fill(b, p);
            b.ID = i < ids.size() ? ids.get(i) : nextId++;
            b.EventID = eventId > 0 ? eventId : made.isEmpty() ? b.ID : made.get(0).ID;
            b.UserID = booker.UserID;
            b.TenantID = tenantOf(rooms.get(b.RoomID));
            b.Start = times.get(i)[0];
            b.End = times.get(i)[1];
            b.IsRepeat = times.size() > 1 || num(p, "IsRepeat") == 1 && num(p, "RepeatType") > 0 ? 1 : 0;
            b.RepeatType = b.IsRepeat == 1 ? num(p, "RepeatType") : 0;
            b.EndDateRepeat = b.IsRepeat == 1 ? times.get(times.size() - 1)[0].toLocalDate() : b.End.toLocalDate();
            b.StatusApproval = rooms.get(b.RoomID).ApplyApprove == 1 ? 1 : 0;
            bookings.add(b);
            made.add(b);
        }
        announce(made.get(0), booker, eventId > 0 ? "BookingUpdate" : "Booking");
        return made;
    }

    private void fill(Booking b, JsonObject p) {
        b.Name = str(p, "Name");
        b.RoomID = num(p, "RoomID");
        b.Description = str(p, "Description");
        b.Note = str(p, "Note");
        b.ServiceRequired = str(p, "ServiceRequired");
        b.IsServiceRequired = num(p, "IsServiceRequired");
        b.UsingVideo = num(p, "UsingVideo") != 0;
        b.IsCheckAllDay = num(p, "IsCheckAllDay");
        b.IsSendMail = num(p, "IsSendMail");
        b.TimeRemind = num(p, "TimeRemind");
        b.OrganizationUnitID = num(p, "OrganizationUnitID");
        b.OrganizationUnitName = orgName(tenantOf(rooms.get(b.RoomID)), b.OrganizationUnitID);
        b.ParticipantIDs = split(str(p, "ParticipantIDs"));
        b.ParticipantNames = p.has("ParticipantNames") ? split(str(p, "ParticipantNames"))
                : b.ParticipantIDs.stream().map(id -> users.containsKey(id) ? users.get(id).Email : id).collect(Collectors.toList());
        b.Responsible = p.has("ListResponsibilityPerson") && p.get("ListResponsibilityPerson").isJsonArray() ? p.getAsJsonArray("ListResponsibilityPerson") : null;
        if (p.has("ListFileAttachment") && p.get("ListFileAttachment").isJsonArray()) b.Files = p.getAsJsonArray("ListFileAttachment");
        if (p.has("Attachments")) for (JsonElement id : p.getAsJsonArray("Attachments")) {
            Data.Attachment a = files.get(id.getAsString());
            b.Files.add(obj("AttachmentID", a.AttachmentID, "FileName", a.FileName, "FileSize", (a.Content.getBytes(StandardCharsets.UTF_8).length + (1 << 20) - 1) >> 20,
                    "State", 1, "CreatedDate", LocalDateTime.now(zone).minusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS"))));
        }
    }

    /** Tells the participants (other than the actor) about a booking, and the approvers when it waits for approval. */
    private void announce(Booking b, User actor, String action) {
        notify(others(b, actor), actor, action, b);
        if (b.StatusApproval == 1) notify(rooms.get(b.RoomID).Approvers.stream().filter(id -> !id.equals(actor.UserID))
                .collect(Collectors.toList()), actor, "RequestBookingApprove", b);
    }

    private void notify(Collection<String> to, User actor, String action, Booking b) {
        Room r = rooms.get(b.RoomID);
        for (String userId : new LinkedHashSet<>(to)) {
            if (!users.containsKey(userId)) continue;
            Notice n = new Notice();
            n.ID = notices.size() + 1;
            n.Type = ACTIONS.indexOf(action) + 1;
            n.UserID = userId;
            n.TenantID = b.TenantID;
            n.Action = action;
            n.Message = "<b>" + actor.FullName + "</b> " + MESSAGES.get(n.Type - 1) + " <b>" + b.Name + "</b>";
            n.Created = LocalDateTime.now(zone);
            n.ExtraData = obj("ID", String.valueOf(b.ID), "EventName", b.Name, "RoomName", r.Name, "StartDate", b.Start.format(US),
                    "EndDate", b.End.format(US), "EndDateRepeat", b.EndDateRepeat.atStartOfDay().format(US), "IsRepeat", String.valueOf(b.IsRepeat),
                    "SenderMISAID", actor.MISAID, "ActorUserID", actor.UserID, "ActorUserName", actor.FullName);
            notices.add(n);
        }
    }

    // ---- notifications ----

    private List<Notice> noticesOf(Session s) {
        return notices.stream().filter(n -> n.UserID.equals(s.user.UserID) && n.TenantID.equals(s.tenant))
                .sorted(Comparator.comparing((Notice n) -> n.Created).reversed()).collect(Collectors.toList());
    }

    private JsonObject noticeList(Session s, String skip, String take) {
        return ok(noticesOf(s).stream().skip(skip == null ? 0 : Long.parseLong(skip)).limit(take == null ? Long.MAX_VALUE : Long.parseLong(take))
                .map(n -> obj("Id", String.valueOf(n.ID), "NotificationID", n.ID, "UserID", n.UserID, "Type", n.Type, "Message", n.Message,
                        "Action", n.Action, "IsNew", !n.IsView, "IsView", n.IsView, "CreatedDate", iso(n.Created), "ModifiedDate", iso(n.Created),
                        "ExtraData", n.ExtraData)).collect(Collectors.toList()));
    }

    private JsonObject markRead(Session s, int id) {
        Notice n = noticesOf(s).stream().filter(x -> x.ID == id).findFirst().orElse(null);
        if (n == null) return fail(200, 404, "No such notification");
        n.IsView = true;
        return ok(true);
    }

    private Reply download(String attachmentId) {
        Data.Attachment a = files.get(attachmentId);
        if (a == null) return reply(404, fail(404, 0, "No such file"));
        Reply r = new Reply();
        r.body = a.Content.getBytes(StandardCharsets.UTF_8);
        r.type = a.FileName.endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream";
        r.fileName = a.FileName;
        return r;
    }

    // ---- JSON shapes ----

    private JsonObject eventJson(Booking b, Session s) {
        User booker = users.get(b.UserID);
        return obj("id", b.ID, "EventID", b.EventID, "roomID", b.RoomID, "RoomName", rooms.get(b.RoomID).Name, "text", b.Name,
                "startDate", iso(b.Start), "endDate", iso(b.End), "StartTime", b.Start.format(HM), "EndTime", b.End.format(HM),
                "Description", b.Description, "FullName", booker.FullName, "UserName", booker.FullName, "StatusApproval", b.StatusApproval,
                "Status", 1, "IsMyEvent", b.UserID.equals(s.user.UserID) ? 1 : 0, "IsRepeat", b.IsRepeat, "TimezoneName", zone.getId(), "typeDetail", true);
    }

    private JsonObject detailJson(Booking b, Session s) {
        Room r = rooms.get(b.RoomID);
        User booker = users.get(b.UserID);
        List<String> people = new ArrayList<>(List.of(b.UserID));
        b.ParticipantIDs.stream().filter(id -> !people.contains(id)).forEach(people::add);
        JsonArray responsible = b.Responsible != null ? b.Responsible : GSON.toJsonTree(r.Responsible.stream().map(id -> {
            User u = users.get(id);
            return obj("UserID", u.UserID, "MISAID", u.MISAID, "FullName", u.FullName, "Email", u.Email, "Mobile", u.Mobile, "JobTitleName", u.JobTitleName,
                    "OrganizationName", company(b.TenantID).TenantName, "OrganizationUnitID", u.OrganizationUnitID, "OrganizationUnitName", orgName(b.TenantID, u.OrganizationUnitID));
        }).collect(Collectors.toList())).getAsJsonArray();
        return obj("ID", b.ID, "EventID", b.EventID, "Name", b.Name, "RoomID", b.RoomID, "RoomName", r.Name, "LocationID", areas.get(r.AreaID).LocationID,
                "AreaId", r.AreaID, "TenantID", b.TenantID, "StartDate", iso(b.Start), "EndDate", iso(b.End), "StartTime", b.Start.format(HM), "EndTime", b.End.format(HM),
                "IsRepeat", b.IsRepeat, "RepeatType", b.RepeatType, "EndDateRepeat", iso(b.EndDateRepeat.atStartOfDay()),
                "IsOverDayEvent", b.Start.toLocalDate().equals(b.End.toLocalDate()) ? 0 : 1, "StatusApproval", b.StatusApproval,
                "CommentApproval", b.CommentApproval, "Status", 1, "UserID", b.UserID, "UserName", booker.FullName, "FullName", booker.FullName,
                "Email", booker.Email, "IsMyEvent", b.UserID.equals(s.user.UserID) ? 1 : 0, "ParticipantIDs", join(b.ParticipantIDs),
                "ParticipantNames", join(b.ParticipantNames), "ParticipantListUser", people.stream().map(this::participantJson).collect(Collectors.toList()),
                "ListUserApprove", r.Approvers.stream().map(this::participantJson).collect(Collectors.toList()), "ListResponsibilityPerson", responsible,
                "ListFileAttachment", b.Files, "IsServiceRequired", b.IsServiceRequired, "ServiceRequired", b.ServiceRequired, "UsingVideo", b.UsingVideo,
                "IsCheckAllDay", b.IsCheckAllDay == 1, "NumberParticipants", b.ParticipantIDs.size(), "TimeRemind", b.TimeRemind, "IsSendMail", b.IsSendMail,
                "Note", b.Note, "Description", b.Description, "OrganizationUnitID", b.OrganizationUnitID, "OrganizationUnitName", b.OrganizationUnitName,
                "TimezoneValue", -zone.getRules().getOffset(b.Start.atZone(zone).toInstant()).getTotalSeconds() / 60);
    }

    private JsonObject browseJson(Booking b, Session s) {
        JsonObject json = detailJson(b, s);
        for (String list : List.of("ParticipantListUser", "ListUserApprove", "ListResponsibilityPerson")) json.addProperty(list, json.get(list).toString());
        json.addProperty("UsingVideo", b.UsingVideo ? 1 : 0);
        json.addProperty("IsCheckAllDay", b.IsCheckAllDay);
        return json;
    }

    private JsonObject duplicateJson(Booking b) {
        return obj("Name", b.Name, "RoomID", b.RoomID, "RoomName", rooms.get(b.RoomID).Name, "StartDate", iso(b.Start), "EndDate", iso(b.End),
                "StartTime", b.Start.format(HM), "EndTime", b.End.format(HM), "EndDateRepeat", iso(b.EndDateRepeat.atStartOfDay()), "IsRepeat", b.IsRepeat,
                "RepeatType", b.RepeatType, "IsSendMail", b.IsSendMail, "IsServiceRequired", b.IsServiceRequired, "ServiceRequired", b.ServiceRequired,
                "ParticipantIDs", join(b.ParticipantIDs), "ParticipantNames", join(b.ParticipantNames), "UserID", b.UserID, "IsCheckForUpdateEvent", 0);
    }

    private JsonObject participantJson(String id) {
        User u = users.get(id);
        return u == null ? obj("UserID", id, "Email", id, "FullName", id)
                : obj("UserID", u.UserID, "MISAID", u.MISAID, "FullName", u.FullName, "Email", u.Email, "Mobile", u.Mobile,
                "TenantID", u.Companies.get(0), "IsAdmin", false, "IsStaff", true, "State", 1);
    }

    private JsonObject roomJson(Room r) {
        Data.Area a = areas.get(r.AreaID);
        Data.Location l = locations.get(a.LocationID);
        User manager = users.get(r.ManagerID);
        List<JsonObject> responsible = r.Responsible.stream().map(users::get).map(u -> obj("UserID", u.UserID, "MISAID", u.MISAID, "FullName", u.FullName,
                "Email", u.Email, "Mobile", u.Mobile, "JobTitleName", u.JobTitleName, "OrganizationName", company(l.TenantID).TenantName,
                "OrganizationUnitID", u.OrganizationUnitID, "OrganizationUnitName", orgName(l.TenantID, u.OrganizationUnitID))).collect(Collectors.toList());
        List<JsonObject> devices = new ArrayList<>();
        for (String d : r.Devices) devices.add(obj("ID", devices.size() + 1, "DeviceName", d, "TenantID", l.TenantID));
        return obj("ID", r.ID, "Name", r.Name, "Code", r.Code, "Address", l.Address, "ApplyApprove", r.ApplyApprove, "AreaID", a.AreaID,
                "AreaName", a.AreaName, "AreaType", a.AreaType, "LocationID", l.ID, "LocationName", l.LocationName, "FirstBookingTime", r.FirstBookingTime,
                "LastBookingTime", r.LastBookingTime, "CloseTime", r.LastBookingTime, "ManagerID", r.ManagerID, "ManagerName", manager == null ? null : manager.FullName,
                "QuantityAllow", r.QuantityAllow, "State", 1, "TenantID", l.TenantID, "Type", 0,
                "ListResponsibilityPerson", GSON.toJson(responsible), "ListDeviceData", GSON.toJson(devices));
    }

    private JsonObject locationJson(Data.Location l) {
        int hours = zone.getRules().getOffset(Instant.now()).getTotalSeconds() / 3600;
        return obj("ID", l.ID, "TenantID", l.TenantID, "LocationName", l.LocationName, "Address", l.Address, "FirstBookingTime", l.FirstBookingTime,
                "LastBookingTime", l.LastBookingTime, "TimeZoneID", hours, "TimeZoneText", "UTC" + (hours < 0 ? "" : "+") + hours, "State", 1,
                "isActive", true, "isChecked", false);
    }

    private JsonObject userJson(User u, String tenant, String sessionId) {
        Data.Company c = tenant == null ? null : company(tenant);
        return obj("SessionID", sessionId, "UserID", u.UserID, "UserName", u.UserName, "FullName", u.FullName, "Email", u.Email, "Mobile", u.Mobile,
                "TenantID", tenant, "TenantName", c == null ? null : c.TenantName, "TenantCode", c == null ? null : c.TenantCode,
                "Tax", c == null ? null : c.Tax, "MISACode", c == null ? null : c.TenantCode, "Applications", "BookingRoom");
    }

    // ---- helpers ----

    private Data.Company company(String tenant) {
        return data.Companies.stream().filter(c -> c.TenantID.equals(tenant)).findFirst().orElseThrow();
    }

    private String tenantOf(Room r) {
        return locations.get(areas.get(r.AreaID).LocationID).TenantID;
    }

    private String orgName(String tenant, int id) {
        return data.OrganizationUnits.stream().filter(o -> o.TenantID.equals(tenant) && o.OrganizationUnitID == id)
                .map(o -> o.OrganizationUnitName).findFirst().orElse(null);
    }

    private List<Booking> tenantBookings(Session s) {
        return bookings.stream().filter(b -> b.TenantID.equals(s.tenant)).sorted(Comparator.comparing((Booking b) -> b.Start)).collect(Collectors.toList());
    }

    private Booking occurrence(Session s, int id) {
        return tenantBookings(s).stream().filter(b -> b.ID == id).findFirst().orElse(null);
    }

    /** The occurrences of a series, by its EventID or by the ID of any of its occurrences. */
    private List<Booking> series(Session s, int id) {
        Booking one = occurrence(s, id);
        int eventId = tenantBookings(s).stream().anyMatch(b -> b.EventID == id) || one == null ? id : one.EventID;
        return tenantBookings(s).stream().filter(b -> b.EventID == eventId).collect(Collectors.toList());
    }

    private static Booking first(List<Booking> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    private static boolean related(Booking b, String userId) {
        return b.UserID.equals(userId) || b.ParticipantIDs.contains(userId);
    }

    private boolean approver(Booking b, User u) {
        return u.Approve && rooms.get(b.RoomID).Approvers.contains(u.UserID);
    }

    private static boolean can(User u, String right) {
        return u.Permission != null && u.Permission.contains(right);
    }

    private List<String> others(Booking b, User actor) {
        List<String> to = new ArrayList<>(b.ParticipantIDs);
        to.add(b.UserID);
        to.removeIf(id -> id.equals(actor.UserID));
        return to;
    }

    /**
     * Reads the app's dates: local wall time when there is no zone or a literal 'Z' (the app writes both), else converted.
     * Seconds are dropped, since the app picks and shows times to the minute.
     */
    private LocalDateTime time(String text) {
        Matcher m = DATE.matcher(text.trim());
        if (!m.lookingAt()) throw new IllegalArgumentException("bad date " + text);
        LocalDateTime t = LocalDateTime.parse(m.group(1) + "T" + m.group(2)).truncatedTo(ChronoUnit.MINUTES);
        String offset = m.group(3);
        return offset == null || offset.equals("Z") ? t : t.atOffset(ZoneOffset.of(offset)).atZoneSameInstant(zone).toLocalDateTime();
    }

    private String iso(LocalDateTime t) {
        return t.atZone(zone).format(ISO);
    }

    private static List<String> split(String list) {
        List<String> parts = new ArrayList<>();
        if (list != null) for (String p : list.split(";")) if (!p.isBlank()) parts.add(p.trim());
        return parts;
    }

    private static String join(List<String> list) {
        return list.stream().map(x -> x + ";").collect(Collectors.joining());
    }

    private static String searchValue(JsonObject in) {
        JsonElement quick = in.get("QuickSearch");
        String value = quick != null && quick.isJsonObject() ? str(quick.getAsJsonObject(), "SearchValue") : null;
        return value == null ? "" : value.toLowerCase(Locale.ROOT);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return 0;
        return e.getAsJsonPrimitive().isBoolean() ? (e.getAsBoolean() ? 1 : 0) : e.getAsInt();
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        return o;
    }

    private JsonObject ok(Object value) {
        return obj("Success", true, "Code", 200, "SubCode", 0, "ServerTime", iso(LocalDateTime.now(zone)), "Data", value);
    }

    private JsonObject fail(int code, int subCode, String message) {
        return obj("Success", false, "Code", code, "SubCode", subCode, "SystemMessage", subCode + " - " + message, "UserMessage", message,
                "ServerTime", iso(LocalDateTime.now(zone)));
    }
}
