/*
 * Stand-in for the discover servers' paths under /api/: fish market prices (Aquatic/...), news
 * (News/...) and sea weather (Weather/...). The stand-in makes its own markets, fish, daily price
 * histories, news items and forecasts once and keeps them in memory; each request is answered from
 * that state by region, category, time and area. Lists answer Code 1 when nothing is newer.
 */
package standin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

final class DiscoverRoutes {

    static final String[] MARKETS = {"Zhoushan", "Ningbo", "Qingdao", "Dalian", "Zhanjiang", "Xiamen"};
    static final String[] FISH = {"Hairtail", "Yellow croaker", "Pomfret", "Squid", "Shrimp", "Mackerel"};
    static final long DAY = 24 * 3600;

    /** Daily prices, keyed by market id and fish id (both from 1), as {time seconds, price}. */
    final Map<String, List<float[]>> prices = new LinkedHashMap<>();
    /** News items of each category 1..7: {id, title, time seconds, content}. */
    final Map<Integer, List<Object[]>> news = new TreeMap<>();
    /** Forecasts made per sea area and day. */
    final Map<String, List<Map<String, Object>>> forecasts = new LinkedHashMap<>();
    final Random random = new Random(7);
    int nextNewsId = 1;

    static void install(Backend b) {
        DiscoverRoutes d = new DiscoverRoutes();
        d.makePrices();
        d.makeNews();
        b.route("Aquatic/GetAquaticMarketOrTypeList/(\\d+)", (m, body, ex) -> {
            String[] names = m.group(1).equals("1") ? MARKETS : FISH;
            List<Object> out = new ArrayList<>();
            for (JsonElement e : new JsonParser().parse(body).getAsJsonArray()) {
                int id = e.getAsInt();
                if (id >= 1 && id <= names.length) out.add(map("Id", id, "TypeName", names[id - 1]));
            }
            return out;
        });
        b.route("Aquatic/GetRegionAquaticList/(\\d+)/(\\d+)", (m, body, ex) -> {
            List<Object> out = d.regionList(Integer.parseInt(m.group(1)), Long.parseLong(m.group(2)));
            return out.isEmpty() ? new Backend.Reply(1, out) : out;
        });
        b.route("Aquatic/GetAquaticList/(\\d+)/(\\d+)/(\\d+)", (m, body, ex) -> {
            List<Object> out = new ArrayList<>();
            List<float[]> history = d.prices.get(m.group(1) + "/" + m.group(2));
            if (history != null) {
                for (float[] p : history) {
                    if ((long) p[0] > Long.parseLong(m.group(3))) out.add(map("Time", (long) p[0], "Price", p[1]));
                }
            }
            return out.isEmpty() ? new Backend.Reply(1, out) : out;
        });
        b.route("News/GetNewsList/(\\d+)/(\\d+)", (m, body, ex) -> {
            List<Object> out = new ArrayList<>();
            for (Object[] n : d.news.getOrDefault(Integer.parseInt(m.group(1)), new ArrayList<>())) {
                if ((long) n[2] > Long.parseLong(m.group(2))) {
                    out.add(map("Id", n[0], "Title", n[1], "Time", n[2], "Size", ((String) n[3]).length()));
                }
            }
            return out.isEmpty() ? new Backend.Reply(1, out) : out;
        });
        b.route("News/GetNewsContentById/(\\d+)", (m, body, ex) -> {
            for (List<Object[]> list : d.news.values()) {
                for (Object[] n : list) if ((int) n[0] == Integer.parseInt(m.group(1))) return n[3];
            }
            return new Backend.Reply(2, null);
        });
        b.route("Weather/GetWeatherDetailList/(\\d+)", (m, body, ex) -> d.forecast(Integer.parseInt(m.group(1))));
        b.route("Weather/GetWeatherList/(\\d+)", (m, body, ex) -> {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                out.add(map("Id", 429 + i, "SeaArea", "Sea area " + (429 + i), "CenterLatitude", 38.5 - i * 2,
                        "CenterLongititude", 120.0 + i));
            }
            return out;
        });
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static long today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /** Thirty days of prices for every market and fish, a random walk from a base price. */
    void makePrices() {
        long start = today() - 29 * DAY + 9 * 3600;
        for (int market = 1; market <= MARKETS.length; market++) {
            for (int fish = 1; fish <= FISH.length; fish++) {
                List<float[]> list = new ArrayList<>();
                float price = 10 + random.nextInt(60);
                for (int day = 0; day < 30; day++) {
                    price = Math.max(1, Math.round((price + (random.nextFloat() - 0.5f) * 4) * 10) / 10f);
                    list.add(new float[]{start + day * DAY, price});
                }
                prices.put(market + "/" + fish, list);
            }
        }
    }

    /**
     * The region's latest prices: region r (1..7) trades at two neighbouring markets, region 8 (all)
     * at every market; one row per fish with the first market's latest price and its trend
     * against the day before (1 up, 0 unchanged, 2 down).
     */
    List<Object> regionList(int region, long since) {
        List<Integer> markets = new ArrayList<>();
        for (int i = 1; i <= MARKETS.length; i++) {
            if (region == 8 || i == (region - 1) % MARKETS.length + 1 || i == region % MARKETS.length + 1) markets.add(i);
        }
        List<Object> out = new ArrayList<>();
        if (region < 1 || region > 8) return out;
        for (int fish = 1; fish <= FISH.length; fish++) {
            List<float[]> h = prices.get(markets.get(0) + "/" + fish);
            float[] last = h.get(h.size() - 1), before = h.get(h.size() - 2);
            if ((long) last[0] <= since) continue;
            int trend = last[1] > before[1] ? 1 : last[1] == before[1] ? 0 : 2;
            out.add(map("AquaticCategoryId", fish, "MarketId", markets.get(0), "MarketList", markets,
                    "Price", last[1], "Region", region, "Time", (long) last[0], "Trend", trend));
        }
        return out;
    }

    void makeNews() {
        long now = System.currentTimeMillis() / 1000;
        for (int category = 1; category <= 7; category++) {
            List<Object[]> list = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                int id = nextNewsId++;
                list.add(new Object[]{id, "News " + id + " of category " + category, now - (i + 1) * 3600L,
                        "Story " + id + ": catches and prices at sea, part " + (i + 1) + "."});
            }
            news.put(category, list);
        }
    }

    /**
     * Today's forecast for an area, issued once a day (all periods share the issue time): today
     * in two halves (12 and 24 hours), the next two days (48, 72), and the third day in two halves
     * (84, 96); weather codes 39..164 and wind directions 99..164 in steps of 5.
     */
    List<Map<String, Object>> forecast(int area) {
        long today = today();
        String key = area + "/" + today;
        List<Map<String, Object>> list = forecasts.get(key);
        if (list == null) {
            list = new ArrayList<>();
            int[] hours = {12, 24, 48, 72, 84, 96};
            for (int i = 0; i < hours.length; i++) {
                int low = 2 + random.nextInt(4);
                list.add(map("Id", (long) area * 1000 + forecasts.size() * 10 + i, "WeatherId", area,
                        "Forecastaging", String.valueOf(hours[i]), "TimeStamp", today + 60,
                        "Meteorological", 39 + 5 * random.nextInt(26), "WindDirection", 99 + 5 * random.nextInt(14),
                        "WindPower", low + "-" + (low + 1), "WaveHeight", Math.round(random.nextDouble() * 40) / 10.0,
                        "Visibility", 1 + random.nextInt(20)));
            }
            forecasts.put(key, list);
        }
        return list;
    }
}
