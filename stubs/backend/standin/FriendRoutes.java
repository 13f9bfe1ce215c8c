/*
 * Stand-in for the server's friend API (ContactApi's Friend/... paths): the friend lists, pending
 * requests and remarks of the accounts in Backend, and the friend notices the server publishes to
 * C/A/<userId>/0 (request and accepted 0x02, deleted 0x03, avatar changed 0x0f) in the binary
 * format MessageMqttListener decodes.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FriendRoutes {

    private FriendRoutes() {
    }

    static void install(Backend b) {
        b.route("Friend/GetFriendList/(\\d+)", (m, body, ex) -> {
            Backend.User u = b.users.get(Integer.parseInt(m.group(1)));
            if (u == null) return new Backend.Reply(1, null);
            List<Object> out = new ArrayList<>();
            for (int f : u.friends) out.add(friendData(b, u, b.users.get(f)));
            return out;
        });
        b.route("Friend/GetFriendInfo/(\\d+)/(\\d+)", (m, body, ex) -> {
            Backend.User u = b.users.get(Integer.parseInt(m.group(1)));
            Backend.User f = b.users.get(Integer.parseInt(m.group(2)));
            if (u == null || f == null || !u.friends.contains(f.id)) return new Backend.Reply(1, null);
            return friendData(b, u, f);
        });
        b.route("Friend/AddFriend/(\\d+)/(\\d+)/(\\w+)/(\\w+)", (m, body, ex) -> {
            Backend.User u = b.users.get(Integer.parseInt(m.group(1)));
            Backend.User f = b.users.get(Integer.parseInt(m.group(2)));
            if (u == null || f == null || u == f) return new Backend.Reply(1, null);
            if (u.friends.contains(f.id)) return new Backend.Reply(5, friendCheck(u, m.group(3)));
            String text = b.string(body);
            f.requests.put(u.id, text);
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            bytes = Arrays.copyOf(bytes, Math.min(bytes.length, 255));
            b.publish("C/A/" + f.id + "/0", Backend.notice(0x02, new byte[]{1}, Backend.int32(u.id),
                    new byte[]{(byte) bytes.length}, bytes), 2);
            return friendCheck(u, m.group(3));
        });
        b.route("Friend/VerificateAddFriend/(\\d+)/(\\d+)/(true|false)", (m, body, ex) -> {
            Backend.User u = b.users.get(Integer.parseInt(m.group(1)));
            Backend.User f = b.users.get(Integer.parseInt(m.group(2)));
            if (u == null || f == null || u.requests.remove(f.id) == null) return new Backend.Reply(1, null);
            if (Boolean.parseBoolean(m.group(3))) {
                u.friends.add(f.id);
                f.friends.add(u.id);
                f.requests.remove(u.id);
                b.publish("C/A/" + f.id + "/0", Backend.notice(0x02, new byte[]{3}, Backend.int32(u.id)), 2);
            }
            return null;
        });
        b.route("Friend/DeleteFriend/(\\d+)/(\\d+)/(\\w+)/(\\w+)", (m, body, ex) -> {
            Backend.User u = b.users.get(Integer.parseInt(m.group(1)));
            Backend.User f = b.users.get(Integer.parseInt(m.group(2)));
            if (u == null || f == null || !u.friends.remove(f.id)) return new Backend.Reply(1, null);
            f.friends.remove(u.id);
            u.remarks.remove(f.id);
            f.remarks.remove(u.id);
            b.publish("C/A/" + f.id + "/0", Backend.notice(0x03, new byte[]{0}, Backend.int32(u.id)), 2);
            return friendCheck(u, m.group(3));
        });
        b.route("Friend/RemarkFriend/(\\d+)/(\\d+)", (m, body, ex) -> {
            Backend.User u = b.users.get(Integer.parseInt(m.group(1)));
            if (u == null || !u.friends.contains(Integer.parseInt(m.group(2)))) return new Backend.Reply(1, null);
            u.remarks.put(Integer.parseInt(m.group(2)), b.string(body));
            return null;
        });
    }

    /** Tells the friends of u that u's avatar changed. */
    static void avatarChanged(Backend b, Backend.User u) {
        for (int f : u.friends) b.publish("C/A/" + f + "/0", Backend.notice(0x0f, Backend.int32(u.id)), 2);
    }

    /** The server's friend ids (or -1 when none) when the client's friend digest differs, as the check call answers. */
    static List<Map<String, Integer>> friendCheck(Backend.User u, String clientDigest) {
        List<Map<String, Integer>> out = new ArrayList<>();
        if (!Backend.digest(u.friends).equalsIgnoreCase(clientDigest)) {
            for (int f : u.friends) out.add(Backend.check(1, f));
            if (u.friends.isEmpty()) out.add(Backend.check(1, -1));
        }
        return out;
    }

    static Map<String, Object> friendData(Backend b, Backend.User u, Backend.User f) {
        Map<String, Object> info = b.userInfo(f);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("UserId", f.id);
        m.put("UserName", f.userName);
        m.put("PhoneNum", f.phoneNum);
        m.put("Email", f.email);
        m.put("Remarks", u.remarks.getOrDefault(f.id, ""));
        m.put("NickName", f.nickName);
        m.put("Sex", f.sex);
        m.put("Signature", info.get("Signature"));
        m.put("CountryId", f.countryId);
        m.put("ProvinceId", f.provinceId);
        m.put("CityId", f.cityId);
        m.put("ThumbnailAvatarUrl", info.get("ThumbnailAvatarUrl"));
        m.put("AvatarUrl", info.get("FullAvatarUrl"));
        return m;
    }
}
