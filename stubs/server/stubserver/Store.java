// The replacement server the app talks to in tests and local runs: its stored data, loaded from
// stubs/data/seed.json (changes stay in memory), and what each endpoint computes from it (GAPS §4).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

class Store {

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String AVATAR_DIR = "https://pos-api.example:8080/files/avatar/";

    /** A refused request; the message goes into messageKey. */
    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    // Stored data; field names are the keys of seed.json.
    static class BusinessType { Long id; String name; }
    static class Shop { long membersId; String memberName, businessName, repName, email, phoneNo, address, location, bussinessField; }
    static class Person { long personId, membersId; String username, email, password, firstName, phoneNumber, avatar, token; List<Long> roleIds; Long locationId; }
    static class Location { long locationId, membersId; String locationName; boolean defaultLocation; }
    static class Category { long categoryId, membersId; String categoryName, description; }
    static class Item { long itemId, membersId, unitId, price, cost; Long categoryId; String itemNumber, itemName, unitName; }
    static class Customer { long customerId; String customerName, customerPhone, customerAddress; }
    static class Table { String tableId, tableName; }
    static class DayTime { int day; String time; }
    static class Invoice {
        long saleId, locationId, cashierId, employeeId, returnFee;
        int mode, day;
        String invoiceNumber, time, tableId, comment, returnCode;
        Long customerId, returnedSaleId, updatedById;
        boolean deleted;
        DayTime updatedAt;
        List<long[]> lines; // [itemId, quantity, unitPrice, discount]
        transient LocalDateTime saleTime, updated;
    }
    static class NewsFeed { String title, link, description, language, copyright; }
    static class News { String title, description, link, image; int day; String time, pubDate; }
    static class Seed {
        List<BusinessType> businessTypes; List<Shop> shops; List<Person> persons; List<Location> locations;
        List<Category> categories; List<Item> items; List<Customer> customers; List<Table> tables;
        List<Invoice> invoices; NewsFeed newsFeed; List<News> news;
    }

    private final Seed d;
    private final LocalDate today = LocalDate.now(); // the day the seed's day offsets count from
    final Map<String, byte[]> uploads = new HashMap<>(); // uploaded avatars by file name
    private int uploadCount;

    Store(File seedFile) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(seedFile), StandardCharsets.UTF_8)) {
            d = new Gson().fromJson(in, Seed.class);
        }
        for (Invoice v : d.invoices) {
            v.saleTime = at(today, v.day, v.time);
            v.updated = v.updatedAt == null ? null : at(today, v.updatedAt.day, v.updatedAt.time);
        }
        Collections.sort(d.invoices, (a, b) -> a.saleTime.equals(b.saleTime)
                ? Long.compare(b.saleId, a.saleId) : b.saleTime.compareTo(a.saleTime)); // newest first
        Collections.sort(d.news, (a, b) -> at(today, b.day, b.time).compareTo(at(today, a.day, a.time)));
    }

    private static LocalDateTime at(LocalDate today, int day, String time) {
        return LocalDateTime.of(today.plusDays(day), LocalTime.parse(time));
    }

    // ---------- helpers ----------

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static String lower(String s) {
        return s.toLowerCase(Locale.ROOT);
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** "yyyy-MM-dd HH:mm:ss"; "" means no bound. */
    private static LocalDateTime time(String s) {
        if (s.isEmpty()) return null;
        try {
            return LocalDateTime.parse(s, DATE_TIME);
        } catch (RuntimeException e) {
            throw new Fail("Ngày giờ không hợp lệ: " + s);
        }
    }

    private static LocalDate day(String s) {
        try {
            return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
        } catch (RuntimeException e) {
            throw new Fail("Ngày không hợp lệ: " + s);
        }
    }

    private static boolean inRange(Invoice v, LocalDateTime from, LocalDateTime to) {
        return (from == null || !v.saleTime.isBefore(from)) && (to == null || !v.saleTime.isAfter(to));
    }

    private static long epochMillis(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static <T> List<T> page(List<T> all, String page, String size) {
        int s = number(size, 20), from = number(page, 0) * s;
        if (s <= 0 || from < 0 || from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + s)));
    }

    private Shop shop(String memberName) {
        for (Shop s : d.shops) if (s.memberName.equalsIgnoreCase(memberName)) return s;
        return null;
    }

    private Shop shop(long membersId) {
        for (Shop s : d.shops) if (s.membersId == membersId) return s;
        return null;
    }

    private Person person(Long personId) {
        if (personId != null) for (Person p : d.persons) if (p.personId == personId) return p;
        return null;
    }

    private static String name(Person p) {
        return p == null ? null : p.firstName;
    }

    private Item item(long itemId) {
        for (Item i : d.items) if (i.itemId == itemId) return i;
        return null;
    }

    private Category category(Long categoryId) {
        if (categoryId != null) for (Category c : d.categories) if (c.categoryId == categoryId) return c;
        return null;
    }

    private Customer customer(Long customerId) {
        if (customerId != null) for (Customer c : d.customers) if (c.customerId == customerId) return c;
        return null;
    }

    private String tableName(String tableId) {
        if (tableId != null) for (Table t : d.tables) if (t.tableId.equals(tableId)) return t.tableName;
        return null;
    }

    private Location location(long locationId) {
        for (Location l : d.locations) if (l.locationId == locationId) return l;
        return null;
    }

    // ---------- auth and location ----------

    Person auth(String token) {
        if (token != null && !token.isEmpty())
            for (Person p : d.persons) if (token.equals(p.token)) return p;
        throw new Fail("Phiên đăng nhập không hợp lệ, vui lòng đăng nhập lại");
    }

    /** The shop's location named by the header, else the shop's default location. */
    Location location(Person who, String header) {
        Location fallback = null;
        for (Location l : d.locations) {
            if (l.membersId != who.membersId) continue;
            if (String.valueOf(l.locationId).equals(header == null ? "" : header.trim())) return l;
            if (l.defaultLocation) fallback = l;
        }
        return fallback;
    }

    // ---------- invoice figures (GAPS §4.3) ----------

    long goods(Invoice v) { long s = 0; for (long[] l : v.lines) s += l[1] * l[2]; return s; }
    long discount(Invoice v) { long s = 0; for (long[] l : v.lines) s += l[3]; return s; }
    long quantity(Invoice v) { long s = 0; for (long[] l : v.lines) s += l[1]; return s; }
    long cost(Invoice v) { long s = 0; for (long[] l : v.lines) s += l[1] * item(l[0]).cost; return s; }
    long avenue(Invoice v) { return goods(v) - discount(v); }
    long benefit(Invoice v) { return avenue(v) - cost(v); }
    long fee(Invoice v) { return v.mode == 2 ? v.returnFee : 0; }
    long paid(Invoice v) { return avenue(v) - fee(v); }

    private List<Invoice> returnsOf(Invoice sale) {
        List<Invoice> r = new ArrayList<>();
        for (Invoice v : d.invoices)
            if (v.mode == 2 && !v.deleted && v.returnedSaleId != null && v.returnedSaleId == sale.saleId) r.add(v);
        return r;
    }

    private boolean hasReturned(Invoice v) {
        return v.mode == 1 && !returnsOf(v).isEmpty();
    }

    /** Non-deleted invoices of a location, newest first. */
    private List<Invoice> live(Location loc, LocalDateTime from, LocalDateTime to) {
        List<Invoice> r = new ArrayList<>();
        for (Invoice v : d.invoices) if (v.locationId == loc.locationId && !v.deleted && inRange(v, from, to)) r.add(v);
        return r;
    }

    private Invoice invoice(Person who, String saleId) {
        for (Invoice v : d.invoices)
            if (String.valueOf(v.saleId).equals(saleId) && location(v.locationId).membersId == who.membersId) return v;
        throw new Fail("Không tìm thấy hóa đơn " + saleId);
    }

    // ---------- A1-A5: login and registration ----------

    Object login(JsonObject b) {
        Shop shop = shop(str(b, "memberName"));
        if (shop != null)
            for (Person p : d.persons)
                if (p.membersId == shop.membersId && p.username != null && p.username.equalsIgnoreCase(str(b, "userName"))
                        && p.password != null && p.password.equals(str(b, "password")))
                    return map("token", p.token, "locationId", p.locationId == null ? "" : String.valueOf(p.locationId),
                            "biznessField", shop.bussinessField);
        throw new Fail("Tên đăng nhập hoặc mật khẩu không đúng");
    }

    Object memberNameExists(JsonObject b) {
        return shop(str(b, "memberName")) != null;
    }

    Object businessTypes() {
        return d.businessTypes;
    }

    Object register(JsonObject b) {
        String[] keys = {"address", "businessName", "bussinessField", "email", "initializedPassword", "location",
                "memberName", "phoneNo", "repName"};
        for (String k : keys) if (str(b, k).isEmpty()) throw new Fail("Vui lòng nhập đầy đủ thông tin");
        if (shop(str(b, "memberName")) != null) throw new Fail("Tên truy cập cửa hàng đã tồn tại");
        Shop s = new Shop();
        s.membersId = 1;
        for (Shop o : d.shops) s.membersId = Math.max(s.membersId, o.membersId + 1);
        s.memberName = lower(str(b, "memberName"));
        s.businessName = str(b, "businessName");
        s.repName = str(b, "repName");
        s.email = str(b, "email");
        s.phoneNo = str(b, "phoneNo");
        s.address = str(b, "address");
        s.location = str(b, "location");
        s.bussinessField = str(b, "bussinessField");
        d.shops.add(s);
        Location loc = new Location();
        for (Location o : d.locations) loc.locationId = Math.max(loc.locationId, o.locationId);
        loc.locationId++;
        loc.membersId = s.membersId;
        loc.locationName = "Cửa hàng chính";
        loc.defaultLocation = true;
        d.locations.add(loc);
        Person p = new Person();
        for (Person o : d.persons) p.personId = Math.max(p.personId, o.personId);
        p.personId++;
        p.membersId = s.membersId;
        p.username = s.email;
        p.email = s.email;
        p.password = str(b, "initializedPassword");
        p.firstName = s.repName;
        p.phoneNumber = s.phoneNo;
        p.token = "tk-" + UUID.randomUUID();
        p.roleIds = new ArrayList<>(Collections.singletonList(1L));
        p.locationId = loc.locationId;
        d.persons.add(p);
        if (str(b, "isGeneratedData").equals("1")) copySampleGoods(s.membersId);
        return true;
    }

    /** Copies the demo shop's categories and items into a new shop. */
    private void copySampleGoods(long membersId) {
        long nextCategory = 0, nextItem = 0;
        for (Category c : d.categories) nextCategory = Math.max(nextCategory, c.categoryId);
        for (Item i : d.items) nextItem = Math.max(nextItem, i.itemId);
        Map<Long, Long> newIds = new HashMap<>();
        long sample = d.shops.get(0).membersId;
        for (Category c : new ArrayList<>(d.categories)) {
            if (c.membersId != sample) continue;
            Category n = new Category();
            n.categoryId = ++nextCategory;
            n.membersId = membersId;
            n.categoryName = c.categoryName;
            n.description = c.description;
            d.categories.add(n);
            newIds.put(c.categoryId, n.categoryId);
        }
        for (Item i : new ArrayList<>(d.items)) {
            if (i.membersId != sample) continue;
            Item n = new Item();
            n.itemId = ++nextItem;
            n.membersId = membersId;
            n.categoryId = i.categoryId == null ? null : newIds.get(i.categoryId);
            n.itemNumber = i.itemNumber;
            n.itemName = i.itemName;
            n.unitId = i.unitId;
            n.unitName = i.unitName;
            n.price = i.price;
            n.cost = i.cost;
            d.items.add(n);
        }
    }

    Object forgotPassword(JsonObject b) {
        Shop shop = shop(str(b, "memberName"));
        String email = str(b, "email");
        if (shop != null && !email.isEmpty())
            for (Person p : d.persons)
                if (p.membersId == shop.membersId && (email.equalsIgnoreCase(p.email) || email.equalsIgnoreCase(p.username)))
                    return true;
        throw new Fail("Không tìm thấy tài khoản với email và tên truy cập này");
    }

    // ---------- A6, A7: account ----------

    private Map<String, Object> userInfo(Person p) {
        return map("personId", p.personId, "username", p.username, "firstName", p.firstName,
                "phoneNumber", p.phoneNumber, "avatar", p.avatar);
    }

    Object config(Person who) {
        List<Object> locations = new ArrayList<>(), roles = new ArrayList<>();
        for (Location l : d.locations)
            if (l.membersId == who.membersId)
                locations.add(map("locationId", l.locationId, "locationName", l.locationName, "defaultLocation", l.defaultLocation));
        for (Long r : who.roleIds)
            roles.add(map("id", map("membersId", who.membersId, "roleId", r), "membersId", who.membersId, "roleId", r));
        String files = "https://pos-api.example:8080/files/";
        return map("userInfo", userInfo(who), "mobileProfileAvatarDirPath", AVATAR_DIR, "stockLocation", locations,
                "roles", roles, "appConfig", new ArrayList<>(), "mobileCompanyLogoDirPath", files + "logo/",
                "companyLogoDirPath", files + "logo/", "mobileItemImageDirPath", files + "items/",
                "profileAvatarDirPath", AVATAR_DIR, "itemImageDirPath", files + "items/");
    }

    /** Text parts of the multipart form; avatar = the uploaded file or null. */
    Object updateBasicInfo(Person who, Map<String, String> f, byte[] avatar) {
        if (!String.valueOf(who.personId).equals(f.get("personId")))
            throw new Fail("Không thể cập nhật tài khoản của người khác");
        String password = value(f, "password"), userName = value(f, "userName");
        if (!password.isEmpty()) {
            if (!password.equals(value(f, "confirmPassword"))) throw new Fail("Mật khẩu xác nhận không khớp");
            if (password.length() < 6) throw new Fail("Mật khẩu phải từ 6 kí tự trở lên");
        }
        if (!userName.isEmpty())
            for (Person p : d.persons)
                if (p != who && p.membersId == who.membersId && userName.equalsIgnoreCase(p.username))
                    throw new Fail("Tên đăng nhập đã tồn tại");
        if (!password.isEmpty()) who.password = password;
        if (!userName.isEmpty()) who.username = userName;
        if (!value(f, "fullName").isEmpty()) who.firstName = value(f, "fullName");
        if (!value(f, "phoneNumber").isEmpty()) who.phoneNumber = value(f, "phoneNumber");
        if (avatar != null) {
            String name = "avatar_" + who.personId + "_" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                    + "_" + (++uploadCount) + ".jpg";
            uploads.put(name, avatar);
            who.avatar = name;
        }
        return userInfo(who);
    }

    private static String value(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null ? "" : v.trim();
    }

    // ---------- A8-A13: invoices ----------

    Object invoices(Person who, String locationHeader, int mode, JsonObject b) {
        Location loc = location(who, locationHeader);
        LocalDateTime from = time(str(b, "startDate")), to = time(str(b, "endDate"));
        String status = str(b, "saleStatus"), cashier = str(b, "cashierId"), employee = str(b, "employeeId");
        String number = lower(str(b, "invoiceSearch")), customer = lower(str(b, "searchCustomer"));
        List<Invoice> found = new ArrayList<>();
        for (Invoice v : d.invoices) {
            if (v.locationId != loc.locationId || v.mode != mode || !inRange(v, from, to)) continue;
            if (status.equals("0") && v.deleted || status.equals("1") && !v.deleted) continue;
            if ((!cashier.isEmpty() || !employee.isEmpty()) && !String.valueOf(v.cashierId).equals(cashier)
                    && !String.valueOf(v.employeeId).equals(employee)) continue;
            if (!lower(v.invoiceNumber).contains(number)) continue;
            Customer c = customer(v.customerId);
            if (!customer.isEmpty() && (c == null || !lower(c.customerName).contains(customer)
                    && (c.customerPhone == null || !c.customerPhone.contains(customer)))) continue;
            found.add(v);
        }
        long items = 0, discount = 0, paid = 0, avenue = 0, cost = 0, profit = 0, fee = 0;
        for (Invoice v : found) {
            items += goods(v);
            discount += discount(v);
            paid += paid(v);
            avenue += avenue(v);
            cost += cost(v);
            profit += benefit(v);
            fee += fee(v);
        }
        List<Object> rows = new ArrayList<>();
        for (Invoice v : page(found, str(b, "page"), str(b, "size"))) rows.add(row(v, loc));
        return map("totalElements", found.size(),
                "summaryData", map("saleDate", null, "totalInvoices", found.size(), "allItemsAmount", items,
                        "allDiscountAmount", discount, "allAmountTendered", paid, "allEvenueAmount", avenue,
                        "allCostAmount", cost, "allProfitAmount", profit, "allReturnedFeeAmount", fee),
                "salesManageDataList", rows);
    }

    private Map<String, Object> row(Invoice v, Location loc) {
        Customer c = customer(v.customerId);
        Person cashier = person(v.cashierId), employee = person(v.employeeId), updater = person(v.updatedById);
        return map("saleId", v.saleId, "mode", v.mode, "saleTime", v.saleTime.format(DATE_TIME),
                "invoiceNumber", v.invoiceNumber, "returnedSaleId", v.returnedSaleId, "returnCode", v.returnCode,
                "deleted", v.deleted, "memberId", loc.membersId, "comment", v.comment, "itemLocation", v.locationId,
                "customerId", c == null ? null : String.valueOf(c.customerId),
                "customerName", c == null ? null : c.customerName,
                "customerAddress", c == null ? null : c.customerAddress,
                "customerPhone", c == null ? null : c.customerPhone,
                "employeeId", v.employeeId, "employeeName", name(employee),
                "cashierId", v.cashierId, "cashierName", name(cashier), "locationName", loc.locationName,
                "totalSaleItemAmount", goods(v), "totalDiscountByASaleId", discount(v), "totalAvenue", avenue(v),
                "totalPaidAmntByASaleId", paid(v), "totalCostItemAmount", cost(v), "totalBenifit", benefit(v),
                "totalReturnFeeByASaleId", fee(v), "purchasedQuantity", quantity(v),
                "tableId", v.tableId, "tableName", tableName(v.tableId),
                "updatedById", updater == null ? null : String.valueOf(updater.personId),
                "updatedByName", name(updater),
                "updatedAt", v.updated == null ? null : v.updated.format(DATE_TIME),
                "hasReturned", hasReturned(v));
    }

    Object employees(Person who) {
        List<Object> r = new ArrayList<>();
        for (Person p : d.persons) if (p.membersId == who.membersId) r.add(map("personId", p.personId, "firstName", p.firstName));
        return r;
    }

    Object itemsOfSale(Person who, String saleId) {
        Invoice v = invoice(who, saleId);
        List<Object> r = new ArrayList<>();
        int line = 0;
        for (long[] l : v.lines) {
            Item i = item(l[0]);
            boolean returned = false;
            for (Invoice ret : returnsOf(v)) for (long[] rl : ret.lines) returned |= rl[0] == l[0];
            long before = l[1] * l[2];
            r.add(map("saleId", v.saleId, "itemId", i.itemId, "itemName", i.itemName, "description", null,
                    "line", ++line, "discountAmntPerItem", l[3],
                    "discountPercent", before == 0 ? 0 : Math.round(l[3] * 10000.0 / before) / 100.0,
                    "itemUnitPrice", l[2], "quantityPurchased", l[1], "totalAmountBeforeDiscount", before,
                    "itemNumber", i.itemNumber, "calUnitId", i.unitId, "calUnitName", i.unitName,
                    "isReturned", returned ? 1 : 0, "subTotal", before - l[3]));
        }
        return r;
    }

    Object delete(Person who, String saleId) {
        Invoice v = invoice(who, saleId);
        if (v.deleted) throw new Fail("Hóa đơn " + v.invoiceNumber + " đã bị xóa trước đó");
        v.deleted = true;
        v.updatedById = who.personId;
        v.updated = LocalDateTime.now().withNano(0);
        return map("saleId", v.saleId, "cashierId", v.cashierId, "comment", v.comment, "customerId", v.customerId,
                "deleted", 1, "employeeId", v.employeeId, "invoiceNumber", v.invoiceNumber,
                "membersId", who.membersId, "mode", v.mode, "returned", hasReturned(v), "returnCode", v.returnCode,
                "returnedSaleId", v.returnedSaleId, "saleTime", epochMillis(v.saleTime));
    }

    Object update(Person who, JsonObject b) {
        Invoice v = invoice(who, str(b, "saleId"));
        if (v.deleted) throw new Fail("Hóa đơn " + v.invoiceNumber + " đã bị xóa, không thể cập nhật");
        Person cashier = staff(who, str(b, "cashierId")), employee = staff(who, str(b, "employeeId"));
        if (cashier != null) v.cashierId = cashier.personId;
        if (employee != null) v.employeeId = employee.personId;
        if (b.has("comment")) v.comment = str(b, "comment");
        v.updatedById = who.personId;
        v.updated = LocalDateTime.now().withNano(0);
        return map("saleId", v.saleId, "cashierId", v.cashierId, "comment", v.comment, "customerId", v.customerId,
                "deleted", v.deleted ? 1 : 0, "employeeId", v.employeeId, "invoiceNumber", v.invoiceNumber,
                "membersId", who.membersId, "mode", v.mode, "returnCode", v.returnCode,
                "returnedSaleId", v.returnedSaleId == null ? null : String.valueOf(v.returnedSaleId),
                "saleTime", epochMillis(v.saleTime), "returned", hasReturned(v));
    }

    /** A person of the shop by id; "" gives null (keep the current one). */
    private Person staff(Person who, String id) {
        if (id.isEmpty()) return null;
        for (Person p : d.persons) if (p.membersId == who.membersId && String.valueOf(p.personId).equals(id)) return p;
        throw new Fail("Không tìm thấy nhân viên " + id);
    }

    // ---------- A14, A15: product report ----------

    Object report(Person who, String locationHeader, JsonObject b) {
        Location loc = location(who, locationHeader);
        LocalDateTime from = time(str(b, "startDate")), to = time(str(b, "endDate"));
        String mode = str(b, "saleMode"), categoryId = str(b, "categoryId"), keywords = lower(str(b, "keywords"));
        final Map<Long, long[]> sums = new LinkedHashMap<>(); // itemId -> {quantity, subtotal}
        for (Invoice v : live(loc, from, to)) {
            if (!String.valueOf(v.mode).equals(mode)) continue;
            for (long[] l : v.lines) {
                Item i = item(l[0]);
                if (!categoryId.isEmpty() && !categoryId.equals(String.valueOf(i.categoryId))) continue;
                if (!lower(i.itemName).contains(keywords) && !lower(i.itemNumber).contains(keywords)) continue;
                long[] s = sums.get(i.itemId);
                if (s == null) sums.put(i.itemId, s = new long[2]);
                s[0] += l[1];
                s[1] += l[1] * l[2] - l[3];
            }
        }
        List<Long> ids = new ArrayList<>(sums.keySet());
        Collections.sort(ids, (a, c) -> sums.get(a)[1] != sums.get(c)[1]
                ? Long.compare(sums.get(c)[1], sums.get(a)[1]) : Long.compare(a, c));
        List<Object> content = new ArrayList<>();
        for (Long id : page(ids, str(b, "page"), str(b, "size"))) {
            Item i = item(id);
            Category c = category(i.categoryId);
            content.add(map("itemId", i.itemId, "itemNumber", i.itemNumber, "itemName", i.itemName,
                    "unitName", i.unitName, "categoryName", c == null ? null : c.categoryName,
                    "totalPurchasedQty", sums.get(id)[0], "totalAvenuePerItem", sums.get(id)[1]));
        }
        return map("content", content, "totalElements", ids.size());
    }

    Object categories(Person who) {
        List<Object> content = new ArrayList<>();
        for (Category c : d.categories) {
            if (c.membersId != who.membersId) continue;
            int count = 0;
            for (Item i : d.items) if (i.categoryId != null && i.categoryId == c.categoryId) count++;
            content.add(map("categoryId", c.categoryId, "categoryName", c.categoryName, "description", c.description,
                    "membersId", c.membersId, "deleted", 0, "totalItem", count));
        }
        return map("content", content);
    }

    // ---------- A16-A19: home screen ----------

    /** {sales revenue, returns revenue, sales profit, returns profit, sale count, return count} of one day. */
    private long[] dayFigures(Location loc, LocalDate day) {
        long[] f = new long[6];
        for (Invoice v : live(loc, day.atStartOfDay(), day.atTime(23, 59, 59))) {
            int k = v.mode == 1 ? 0 : 1;
            f[k] += avenue(v);
            f[k + 2] += benefit(v);
            f[k + 4]++;
        }
        return f;
    }

    private static double rating(long today, long yesterday) {
        if (yesterday == 0) return today > 0 ? 100 : 0;
        return (today - yesterday) * 100.0 / Math.abs(yesterday);
    }

    Object currentDateSales(Person who, String locationHeader, JsonObject b) {
        Location loc = location(who, locationHeader);
        LocalDate day = day(str(b, "startDate"));
        long[] t = dayFigures(loc, day), y = dayFigures(loc, day.minusDays(1));
        return map("finalCurrentDateProfit", t[2] - t[3], "finalCurrentDateRevenue", t[0] - t[1],
                "currentDatePurchaseRevenue", t[0], "currentDateReturnRevenue", t[1],
                "currentDateTotalPurchaseInvoices", t[4], "currentDateTotalReturnInvoices", t[5],
                "curentDateCompareToYesterdayRevenueRating", rating(t[0] - t[1], y[0] - y[1]),
                "curentDateCompareToYesterdayProfitRating", rating(t[2] - t[3], y[2] - y[3]));
    }

    Object revenueChart(Person who, String locationHeader, JsonObject b) {
        Location loc = location(who, locationHeader);
        LocalDate start = day(str(b, "startDate")), end = day(str(b, "endDate"));
        List<String> labels = new ArrayList<>();
        List<Long> totals = new ArrayList<>(), profits = new ArrayList<>();
        long total = 0, profit = 0;
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            long[] f = dayFigures(loc, day);
            labels.add(day.format(DateTimeFormatter.ofPattern("dd/MM")));
            totals.add(f[0] - f[1]);
            profits.add(f[2] - f[3]);
            total += f[0] - f[1];
            profit += f[2] - f[3];
        }
        return map("label", labels, "totals", totals, "profits", profits,
                "overall_total", map("total", total, "profit", profit),
                "label_date_range", map("start_date", start.toString(), "end_date", end.toString()));
    }

    Object topSaleItems(Person who, String locationHeader, JsonObject b) {
        Location loc = location(who, locationHeader);
        final Map<Long, Long> qty = new LinkedHashMap<>();
        for (Invoice v : live(loc, time(str(b, "startDate")), time(str(b, "endDate"))))
            if (v.mode == 1) for (long[] l : v.lines) qty.put(l[0], (qty.containsKey(l[0]) ? qty.get(l[0]) : 0) + l[1]);
        List<Long> ids = new ArrayList<>(qty.keySet());
        Collections.sort(ids, (a, c) -> qty.get(a).equals(qty.get(c)) ? Long.compare(a, c) : Long.compare(qty.get(c), qty.get(a)));
        List<String> names = new ArrayList<>();
        List<Long> quantities = new ArrayList<>();
        for (Long id : ids.subList(0, Math.min(10, ids.size()))) {
            names.add(item(id).itemName);
            quantities.add(qty.get(id));
        }
        return map("label_item_names", names, "quantities", quantities);
    }

    Object journal(Person who, String locationHeader, String size, String page) {
        List<Object> r = new ArrayList<>();
        for (Invoice v : page(live(location(who, locationHeader), null, null), page, size))
            r.add(map("mode", v.mode, "saleTime", epochMillis(v.saleTime), "total", paid(v),
                    "invoiceNumber", v.invoiceNumber, "employee", name(person(v.cashierId))));
        return r;
    }

    // ---------- A20: news ----------

    Object news() {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
        List<Object> entries = new ArrayList<>();
        for (News n : d.news)
            entries.add(map("title", n.title, "description", n.description, "link", n.link, "image", n.image,
                    "pubDate", n.pubDate != null ? n.pubDate : at(today, n.day, n.time).format(f)));
        NewsFeed feed = d.newsFeed;
        return map("title", feed.title, "link", feed.link, "description", feed.description, "language", feed.language,
                "copyright", feed.copyright,
                "pubDate", d.news.isEmpty() ? null : at(today, d.news.get(0).day, d.news.get(0).time).format(f),
                "entries", entries);
    }
}
