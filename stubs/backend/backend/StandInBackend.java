// Stand-in for the app's backend, which can't be had: the service registry, the Thrift
// FacadeService over HTTP and the image server, on this machine, from the data in
// stubs/backend/data. It issues and checks tokens, filters and pages cases, and keeps what the app
// uploads. Run alone: see the README.
package backend;

import com.fendanex.acorn.thrift.ApiAccess;
import com.fendanex.acorn.thrift.CategoryStyle;
import com.fendanex.acorn.thrift.CollectionImage;
import com.fendanex.acorn.thrift.CollectionQuery;
import com.fendanex.acorn.thrift.CollectionsAndRelatedDesigners;
import com.fendanex.acorn.thrift.DecoCollection;
import com.fendanex.acorn.thrift.Designer;
import com.fendanex.acorn.thrift.DeviceRegisteReq;
import com.fendanex.acorn.thrift.FacadeService;
import com.fendanex.acorn.thrift.ImgAccess;
import com.fendanex.acorn.thrift.InvalidOperation;
import com.fendanex.acorn.thrift.RenderType;
import com.fendanex.acorn.thrift.RoomAreaType;
import com.fendanex.acorn.thrift.UserEvent;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class StandInBackend implements FacadeService.Iface {

    private final File dataDir;
    /** What the registry answers as the service's address; null answers without one. */
    public String registryUrl;
    private final int locationCityId;
    private final int refusalWhat;
    private final String refusalWhy;
    private final Map<String, String> serverConfig = new HashMap<String, String>();
    private final List<RoomAreaType> roomTypes = new ArrayList<RoomAreaType>();
    private final List<CategoryStyle> styles = new ArrayList<CategoryStyle>();
    private final List<Designer> designers = new ArrayList<Designer>();
    private final List<DecoCollection> cases = new ArrayList<DecoCollection>();
    private final Set<String> tokens = Collections.synchronizedSet(new HashSet<String>());
    private HttpServer server;

    /** What the app uploaded, in arrival order. */
    public final List<UserEvent> events = Collections.synchronizedList(new ArrayList<UserEvent>());
    public final List<ApiAccess> apiAccesses = Collections.synchronizedList(new ArrayList<ApiAccess>());
    public final List<ImgAccess> imgAccesses = Collections.synchronizedList(new ArrayList<ImgAccess>());
    /** Paths and queries of the image requests, in arrival order. */
    public final List<String> imageRequests = Collections.synchronizedList(new ArrayList<String>());

    public StandInBackend(File dataDir) throws Exception {
        this.dataDir = dataDir;
        JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(dataDir, "backend.json").toPath()),
                StandardCharsets.UTF_8));
        registryUrl = data.getString("registryUrl");
        locationCityId = data.getInt("locationCityId");
        refusalWhat = data.getJSONObject("refusal").getInt("what");
        refusalWhy = data.getJSONObject("refusal").getString("why");
        JSONObject config = data.getJSONObject("serverConfig");
        for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
            String key = keys.next();
            serverConfig.put(key, config.getString(key));
        }
        JSONArray array = data.getJSONArray("roomTypes");
        for (int i = 0; i < array.length(); i++) {
            JSONObject t = array.getJSONObject(i);
            roomTypes.add(new RoomAreaType(t.getInt("id"), t.getString("name"), t.getString("typeDesc")));
        }
        array = data.getJSONArray("styles");
        for (int i = 0; i < array.length(); i++) {
            styles.add(new CategoryStyle(array.getJSONObject(i).getInt("id"), array.getJSONObject(i).getString("name")));
        }
        array = data.getJSONArray("designers");
        for (int i = 0; i < array.length(); i++) {
            designers.add(designer(array.getJSONObject(i)));
        }
        array = data.getJSONArray("cases");
        for (int i = 0; i < array.length(); i++) {
            cases.add(collection(array.getJSONObject(i)));
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        new StandInBackend(new File("stubs/backend/data")).start(port);
        System.out.println("stand-in backend on 127.0.0.1:" + port);
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    route(exchange);
                } catch (Exception e) {
                    e.printStackTrace();
                    reply(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void route(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/serviceRegistry/endPoint")) {
            JSONObject answer = new JSONObject().put("url", registryUrl);
            reply(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/v4/facade")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            TIOStreamTransport transport = new TIOStreamTransport(exchange.getRequestBody(), out);
            new FacadeService.Processor<StandInBackend>(this).process(new TBinaryProtocol(transport),
                    new TBinaryProtocol(transport));
            reply(exchange, 200, "application/x-thrift", out.toByteArray());
        } else {
            imageRequests.add(exchange.getRequestURI().toString());
            File image = new File(new File(dataDir, "images"), path.substring(1));
            if (path.indexOf('/', 1) < 0 && image.isFile()) {
                reply(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
            } else {
                reply(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private void checkToken(String token) throws InvalidOperation {
        if (token == null || !tokens.contains(token)) {
            throw new InvalidOperation(refusalWhat, refusalWhy);
        }
    }

    /** Issues a token for the device, and takes it from then on. */
    public String issueToken(String deviceId) {
        String token = "token-" + deviceId + "-" + (tokens.size() + 1);
        tokens.add(token);
        return token;
    }

    private static Designer designer(JSONObject d) throws JSONException {
        Designer designer = new Designer();
        designer.setId(d.getInt("id"));
        designer.setName(d.getString("name"));
        designer.setAvatarUrl(d.getString("avatarUrl"));
        designer.setTitle(d.getString("title"));
        designer.setMobile(d.getString("mobile"));
        return designer;
    }

    private static DecoCollection collection(JSONObject c) throws JSONException {
        List<CollectionImage> images = new ArrayList<CollectionImage>();
        JSONArray array = c.getJSONArray("images");
        for (int i = 0; i < array.length(); i++) {
            JSONObject image = array.getJSONObject(i);
            images.add(new CollectionImage(image.getInt("id"), image.getString("imageUrl"),
                    image.getString("characterization"), i, c.getInt("id")));
        }
        DecoCollection collection = new DecoCollection();
        collection.setId(c.getInt("id"));
        collection.setTitle(c.getString("title"));
        collection.setTags(new ArrayList<String>());
        collection.setRankIndex(c.getDouble("rankIndex"));
        collection.setDesignerId(c.getInt("designerId"));
        collection.setImages(images);
        collection.setCoverImgId(images.get(0).getId());
        collection.setRenderType(RenderType.Normal);
        collection.setHouseType(c.getString("houseType"));
        collection.setHouseTypeId(c.getInt("houseTypeId"));
        collection.setRoomTypeImage(c.getString("roomTypeImage"));
        collection.setCharacterization(c.getString("characterization"));
        collection.setCategoryStyle(c.getString("categoryStyle"));
        return collection;
    }

    /**
     * Cases by rank, highest first: those of the given room type (when above 0) whose style holds
     * the keyword (when not empty), below score (when not negative), at most pageSize.
     */
    List<DecoCollection> findCases(int houseTypeId, String keyword, double score, int pageSize) {
        List<DecoCollection> found = new ArrayList<DecoCollection>();
        for (DecoCollection c : cases) {
            if ((houseTypeId <= 0 || c.getHouseTypeId() == houseTypeId)
                    && (keyword == null || c.getCategoryStyle().contains(keyword))
                    && (score < 0 || c.getRankIndex() < score)) {
                found.add(c);
            }
        }
        Collections.sort(found, (a, b) -> Double.compare(b.getRankIndex(), a.getRankIndex()));
        return new ArrayList<DecoCollection>(found.subList(0, Math.min(pageSize, found.size())));
    }

    private CollectionsAndRelatedDesigners withDesigners(List<DecoCollection> collections) {
        List<Designer> related = new ArrayList<Designer>();
        for (Designer d : designers) {
            for (DecoCollection c : collections) {
                if (c.getDesignerId() == d.getId()) {
                    related.add(d);
                    break;
                }
            }
        }
        return new CollectionsAndRelatedDesigners(collections, related);
    }

    @Override
    public String regDeviceToken(DeviceRegisteReq req) {
        return issueToken(req.getDeviceId());
    }

    @Override
    public int retreiveLocationCityId() {
        return locationCityId;
    }

    @Override
    public Map<String, String> retrieveServerConfig() {
        return serverConfig;
    }

    @Override
    public List<RoomAreaType> findRoomAreaTypes() {
        return roomTypes;
    }

    @Override
    public List<CategoryStyle> findCategoryStyles() {
        return styles;
    }

    @Override
    public CollectionsAndRelatedDesigners findCollectionAndDesigners(int reserved, double score, int pageSize, int cityId,
            String token) throws InvalidOperation {
        checkToken(token);
        return withDesigners(findCases(-1, null, score, pageSize));
    }

    @Override
    public CollectionsAndRelatedDesigners queryCollectionAndDesigners(CollectionQuery query, String token)
            throws InvalidOperation {
        checkToken(token);
        String keyword = query.getKeyword() == null || query.getKeyword().isEmpty() ? null : query.getKeyword();
        return withDesigners(findCases(query.getCategoryId(), keyword, query.getScore(), query.getPageSize()));
    }

    @Override
    public List<DecoCollection> findCollectionsByDesignerId(int designerId, String token) throws InvalidOperation {
        checkToken(token);
        List<DecoCollection> result = new ArrayList<DecoCollection>();
        for (DecoCollection c : findCases(-1, null, -1, Integer.MAX_VALUE)) {
            if (c.getDesignerId() == designerId) {
                result.add(c);
            }
        }
        return result;
    }

    @Override
    public List<Designer> retrieveDesigner(int page, int size, String token) throws InvalidOperation {
        checkToken(token);
        int from = Math.min(Math.max(0, (page - 1) * size), designers.size());
        return new ArrayList<Designer>(designers.subList(from, Math.min(from + size, designers.size())));
    }

    @Override
    public void uploadEvent(List<UserEvent> uploaded, String token) throws InvalidOperation {
        checkToken(token);
        events.addAll(uploaded);
        System.out.println("stand-in backend: " + uploaded.size() + " user events uploaded");
    }

    @Override
    public void uploadNetAccessStatistics(List<ApiAccess> api, List<ImgAccess> img) throws TException {
        apiAccesses.addAll(api);
        imgAccesses.addAll(img);
        System.out.println("stand-in backend: " + api.size() + " API and " + img.size() + " image timings uploaded");
    }
}
