/*
 * Stand-in for the server's group API (/api/Group/...) and the group notices it publishes over
 * MQTT: 0x04 create and 0x05 "you were added" on the member's own topic C/A/<user>/0; 0x05 others
 * added, 0x06 quit, 0x07 kick, 0x08 dissolve, 0x09 nickname, 0x0a bulletin, 0x0b rename on the
 * group's topic C/G/<group>/0. The groups live in Backend.groups.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import standin.Backend.Reply;

final class GroupRoutes {

    /** One group: its owner and its members, each with the nickname set in this group (or null). */
    static final class Group {
        int id, admin;
        String name = "", notice = "";
        long createTime = System.currentTimeMillis();
        final Map<Integer, String> members = new TreeMap<>();
    }

    private GroupRoutes() {
    }

    static void install(Backend b) {
        b.route("Group/CreateGroup/(\\d+)/(\\w+)/(\\w+)", (m, body, ex) -> {
            int userId = Integer.parseInt(m.group(1));
            if (!b.users.containsKey(userId)) return new Reply(1, null);
            String before = digest(b, userId);
            Group g = new Group();
            g.id = b.nextGroupId++;
            g.admin = userId;
            g.members.put(userId, null);
            for (int id : ids(body)) g.members.put(id, null);
            b.groups.put(g.id, g);
            for (int id : g.members.keySet()) {
                if (id != userId) b.publish("C/A/" + id + "/0", Backend.notice(0x04, Backend.int32(g.id)), 2);
            }
            List<Map<String, Integer>> out = checks(b, userId, m.group(2), m.group(3), before);
            out.add(Backend.check(3, g.id));
            return out;
        });
        b.route("Group/ExitGroup/(\\d+)/(\\d+)/(\\w+)/(\\w+)", (m, body, ex) -> {
            int userId = Integer.parseInt(m.group(1));
            Group g = b.groups.get(Integer.parseInt(m.group(2)));
            if (g == null || !g.members.containsKey(userId)) return new Reply(1, b.checks(userId, m.group(3), m.group(4)));
            String before = digest(b, userId);
            g.members.remove(userId);
            b.publish("C/G/" + g.id + "/0", Backend.notice(0x06, Backend.int32(userId)), 2);
            return checks(b, userId, m.group(3), m.group(4), before);
        });
        b.route("Group/DissolutionGroup/(\\d+)/(\\d+)/(\\w+)/(\\w+)", (m, body, ex) -> {
            int userId = Integer.parseInt(m.group(2));
            Group g = b.groups.get(Integer.parseInt(m.group(1)));
            if (g == null) return new Reply(1, b.checks(userId, m.group(3), m.group(4)));
            if (g.admin != userId) return new Reply(2, new ArrayList<>());
            String before = digest(b, userId);
            b.groups.remove(g.id);
            b.publish("C/G/" + g.id + "/0", Backend.notice(0x08, Backend.int32(0)), 2);
            return checks(b, userId, m.group(3), m.group(4), before);
        });
        b.route("Group/AddMember/(\\d+)", (m, body, ex) -> {
            Group g = b.groups.get(Integer.parseInt(m.group(1)));
            if (g == null) return new Reply(1, null);
            List<Integer> added = new ArrayList<>();
            for (int id : ids(body)) {
                if (b.users.containsKey(id) && !g.members.containsKey(id)) added.add(id);
            }
            if (added.isEmpty()) return null;
            // the members already in the group hear of the new ones with their names
            ByteArrayOutputStream names = new ByteArrayOutputStream();
            ByteArrayOutputStream list = new ByteArrayOutputStream();
            for (int id : added) {
                if (names.size() > 0) names.write(1);
                byte[] name = b.users.get(id).nickName.getBytes(StandardCharsets.UTF_8);
                names.write(name, 0, name.length);
                list.write(Backend.int32(id), 0, 4);
            }
            b.publish("C/G/" + g.id + "/0", Backend.notice(0x05, Backend.int32(g.id), Backend.int32(added.size()),
                    list.toByteArray(), Backend.int32(names.size()), names.toByteArray()), 2);
            for (int id : added) {
                g.members.put(id, null);
                b.publish("C/A/" + id + "/0", Backend.notice(0x05, Backend.int32(g.id)), 2);
            }
            return null;
        });
        b.route("Group/DeleteMember/(\\d+)", (m, body, ex) -> {
            Group g = b.groups.get(Integer.parseInt(m.group(1)));
            if (g == null) return new Reply(1, null);
            ByteArrayOutputStream list = new ByteArrayOutputStream();
            int n = 0;
            for (int id : ids(body)) {
                if (id != g.admin && g.members.containsKey(id)) {
                    list.write(Backend.int32(id), 0, 4);
                    n++;
                }
            }
            if (n == 0) return null;
            // published while the kicked members still listen on the group's topic
            b.publish("C/G/" + g.id + "/0", Backend.notice(0x07, Backend.int32(g.id), Backend.int32(n), list.toByteArray()), 2);
            for (int id : ids(body)) {
                if (id != g.admin) g.members.remove(id);
            }
            return null;
        });
        b.route("Group/GetGroupList/(\\d+)", (m, body, ex) -> {
            int userId = Integer.parseInt(m.group(1));
            List<Object> out = new ArrayList<>();
            for (Group g : b.groups.values()) {
                if (g.members.containsKey(userId)) out.add(info(g));
            }
            return out;
        });
        b.route("Group/GetMemberList/(\\d+)", (m, body, ex) -> {
            Group g = b.groups.get(Integer.parseInt(m.group(1)));
            return g == null ? new Reply(1, null) : members(b, g);
        });
        b.route("Group/GetGroupInfoAndMember/(\\d+)", (m, body, ex) -> {
            Group g = b.groups.get(Integer.parseInt(m.group(1)));
            if (g == null) return new Reply(1, null);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("groupData", info(g));
            out.put("memberList", members(b, g));
            return out;
        });
        b.route("Group/ModifyGroupName/(\\d+)", (m, body, ex) -> {
            Group g = b.groups.get(Integer.parseInt(m.group(1)));
            if (g == null) return new Reply(1, null);
            g.name = b.string(body);
            b.publish("C/G/" + g.id + "/0", Backend.notice(0x0b, text(g.name)), 2);
            return null;
        });
        b.route("Group/ModifyGroupBulletin/(\\d+)", (m, body, ex) -> {
            Group g = b.groups.get(Integer.parseInt(m.group(1)));
            if (g == null) return new Reply(1, null);
            g.notice = b.string(body);
            b.publish("C/G/" + g.id + "/0", Backend.notice(0x0a, text(g.notice)), 2);
            return null;
        });
        b.route("Group/ModifyGroupNickName/(\\d+)/(\\d+)", (m, body, ex) -> {
            Group g = b.groups.get(Integer.parseInt(m.group(1)));
            int userId = Integer.parseInt(m.group(2));
            if (g == null || !g.members.containsKey(userId)) return new Reply(1, null);
            String name = b.string(body);
            g.members.put(userId, name);
            b.publish("C/G/" + g.id + "/0", Backend.notice(0x09, Backend.int32(userId), text(name)), 2);
            return null;
        });
    }

    /** The groups of a user as the client digests them: "2:1,3;5:;" (GroupManager.computeGroupsDigest). */
    static String digest(Backend b, int userId) {
        StringBuilder sb = new StringBuilder();
        for (int id : new java.util.TreeSet<>(b.groups.keySet())) {
            Group g = b.groups.get(id);
            if (g == null || !g.members.containsKey(userId)) continue;
            sb.append(id).append(':');
            String sep = "";
            for (int member : g.members.keySet()) {
                sb.append(sep).append(member);
                sep = ",";
            }
            sb.append(';');
        }
        return Backend.md5(sb.length() == 0 ? "0" : sb.toString());
    }

    /**
     * The check entries of a reply to a change: a client whose group digest matched the state
     * before the change gets no group entries, else the groups it ends with.
     */
    private static List<Map<String, Integer>> checks(Backend b, int userId, String fc, String gc, String before) {
        return b.checks(userId, fc, before.equalsIgnoreCase(gc) ? digest(b, userId) : gc);
    }

    /** The ids of the user's groups, for the check entries of type 2. */
    static List<Integer> groupsOf(Backend b, int userId) {
        List<Integer> out = new ArrayList<>();
        for (Group g : b.groups.values()) {
            if (g.members.containsKey(userId)) out.add(g.id);
        }
        return out;
    }

    private static List<Integer> ids(String body) {
        List<Integer> out = new ArrayList<>();
        JsonElement e = new JsonParser().parse(body.isEmpty() ? "[]" : body);
        for (JsonElement id : (JsonArray) e) out.add(id.getAsInt());
        return out;
    }

    /** A length byte, then the UTF-8 text. */
    private static byte[] text(String s) {
        byte[] t = s.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[t.length + 1];
        out[0] = (byte) t.length;
        System.arraycopy(t, 0, out, 1, t.length);
        return out;
    }

    private static Map<String, Object> info(Group g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", g.id);
        m.put("GroupName", g.name);
        m.put("GroupNotice", g.notice);
        m.put("AdminUserId", g.admin);
        m.put("CreateTime", g.createTime);
        return m;
    }

    private static List<Object> members(Backend b, Group g) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, String> e : g.members.entrySet()) {
            Backend.User u = b.users.get(e.getKey());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Id", e.getKey());
            m.put("ThumbnailAvatarUrl", b.userInfo(u).get("ThumbnailAvatarUrl"));
            m.put("NickName", e.getValue() != null ? e.getValue() : u.nickName);
            out.add(m);
        }
        return out;
    }
}
