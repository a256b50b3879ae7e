// Stand-in for the app's server (local test double, not product code): the in-memory data of
// the stand-in server. Every endpoint reads and changes the data through these methods, and tests
// seed their start data through the same methods. All access runs under the store's own lock.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Store {

    // ---- roles: permission ids are the client's permission bits + 1 (see PermissionChecker) ----
    public static final int VIEWER = 1, DOWNLOADER = 2, COLLABORATOR = 3, MANAGER = 4, OWNER = 5;

    public static final class Role {
        public final int id, rank;
        public final String name;
        public final Set<Integer> perms = new LinkedHashSet<>();
        Role(int id, String name, int rank) { this.id = id; this.name = name; this.rank = rank; }
    }

    public static final class User {
        public final String id;
        public String name, email;
        public String baseDirId, myDirId, tempDirId;   // basedir, syncdir (My Folder), mydir
        public boolean internal = true, verified = true;
        public boolean ciso;                            // security-insights user: alerts tab, insights, third-party sharing
        public boolean mailOnly;                        // a mail-only user (settings app.mailOnlyUser)
        public boolean insightsSharing = true;          // a ciso user's alerts may go to other apps (insightsThirdPartySharing)
        public boolean fileSharing;                     // flsEnabled: the app shows the "shared with me" list
        public long created;
        public String mobileLocalStoreKey;              // data key set through setProfile
        public byte[] avatar;                           // profile image (JPEG)
        public String avatarName;
        public final Set<String> pushTokens = new LinkedHashSet<>();
        // account settings (getProfile, users/me/settings)
        public int askPin, touchId = 1;                 // askPin 1: a session left idle is locked; touchId: fingerprint sign-in allowed
        public final List<String> acl = new ArrayList<>(List.of("no_auth", "anyone_auth", "internal", "otp", "verify_recipient")); // mail access levels offered
        public String aclDefault = "verify_recipient";
        public List<String> excludedExtensions;         // the store's list, unless the user is given one of their own
        User(String id) { this.id = id; }
    }

    /** A folder or a file; folders under a source root are enterprise-connector items. */
    public static final class Node {
        public final String id;
        public final boolean folder;
        public String name, parentId, creatorId, modifierId, description, expire, mime, lockUserId;
        public Integer fileLifetime;
        public long created, modified;
        public boolean deleted, secure, syncable = true, ec;
        public byte[] content = new byte[0];
        public final Map<String, Integer> members = new LinkedHashMap<>(); // userId -> roleId
        // source roots only
        public boolean source;
        public int sourceTypeId = 1;
        public String sourceUrl;
        public boolean sourceNeedsAuth;
        public boolean sourceWebAuth;          // with sourceNeedsAuth: asks for its web sign-in (ERR_AUTH_EC_UPDATE_TOKEN)
        public final Set<String> sourceAuthorized = new LinkedHashSet<>();
        public final Map<String, String> sourceCredentials = new LinkedHashMap<>(); // the source's user names and passwords
        Node(String id, boolean folder) { this.id = id; this.folder = folder; }
    }

    public static final class Code { public String code, userId, clientId, redirectUri; public long expires; }

    public static final class Token {
        public String access, refresh, userId, clientId, installTagId;
        public long expires;
    }

    public static final class Device {
        public String id, installTagId, installName, clientId, userId, mobileKeyStore;
        public String wipeToken;            // set when a remote wipe of the device is ordered
        public final Set<String> registrationTokens = new LinkedHashSet<>();
    }

    public static final class Recipient {
        public String userId, email;
        public int type;            // 0 to, 1 cc, 2 bcc
        public Recipient(String userId, String email, int type) { this.userId = userId; this.email = email; this.type = type; }
    }

    public static final class Attachment {
        public String id, fileId, name, mime, fingerprint;
        public byte[] content;
        public long created;
        public boolean withdrawn;
    }

    public static final class MailState { public boolean read, trashed, purged; }

    public static final class Download { public String userId, attachmentId, event = "download_email"; public long time; }

    public static final class Mail {
        public final String id;
        public String senderId, subject = "", body = "", acl = "verify_recipient", parentEmailId, type = "original", watermark;
        public final List<Recipient> recipients = new ArrayList<>();
        public final List<Attachment> attachments = new ArrayList<>();
        public final List<String> draftFileIds = new ArrayList<>();
        public final List<String> returnReceipts = new ArrayList<>();
        public final Map<String, MailState> states = new HashMap<>();
        public final List<Download> downloads = new ArrayList<>();
        public final Map<String, String> variables = new LinkedHashMap<>(); // template variables (FOLDER_ID, FOLDER_NAME, ...)
        public long date, modified, expire;          // expire: unix seconds, 0 = never
        public boolean draft, secureBody, selfCopy, includeFingerprint, selfReturnReceipt;
        public int packageId;
        Mail(String id) { this.id = id; }
        public MailState state(String userId) { return states.computeIfAbsent(userId, k -> new MailState()); }
    }

    public static final class Alert {
        public String uuid, userId, message, sharedLink, username, featureName, userIp;
        public String city, region, country;
        public double latitude, longitude;
        public long created;
        public boolean read, archived;
        public final List<String[]> files = new ArrayList<>(); // {path, name, lastAccessed}
    }

    public static final class ShortLink {
        public String ref, entityTypeName, userId, pushType, eventType;
        public int entityTypeId, entityId;
        public String expire;
        public final Map<String, String> pushData = new LinkedHashMap<>();
    }

    public static final class Upload {
        public String id, userId, folderId, replaceFileId, filename, objectId;
        public int totalChunks;
        public long totalSize, created;
        public final Map<Integer, byte[]> chunks = new HashMap<>();
    }

    public static final class Transfer { public String id, transactionId, objectId, userId; public int status = 2; }

    // ---- data ----
    public final Map<String, Role> roles = new LinkedHashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Node> nodes = new LinkedHashMap<>();
    public final Map<String, Code> codes = new HashMap<>();
    public final Map<String, Token> tokens = new HashMap<>();
    public final Map<String, Token> refreshTokens = new HashMap<>();
    public final Map<String, Device> devices = new LinkedHashMap<>();       // one per account on a device, by deviceKey
    public final Map<String, LinkedHashSet<String>> favorites = new HashMap<>();            // user -> folder ids
    public final Map<String, LinkedHashMap<String, Long>> recent = new HashMap<>();          // user -> object -> time
    public final Map<String, LinkedHashMap<String, Long>> syncItems = new HashMap<>();       // user -> file -> time
    public final Map<String, int[]> notifications = new HashMap<>();        // user:folder -> {fileAdded, includeNested}
    public final Map<String, Mail> mails = new LinkedHashMap<>();
    public final Map<String, Alert> alerts = new LinkedHashMap<>();
    public final Map<String, ShortLink> shortLinks = new LinkedHashMap<>();
    public final Map<String, Upload> uploads = new HashMap<>();
    public final Map<String, Transfer> transfers = new LinkedHashMap<>();
    public String apiVersion = "18";
    public final List<String> excludedExtensions = new ArrayList<>(); // e.g. ".exe": files the app refuses to upload or open
    public boolean holdChunks;        // a slow network: upload chunks wait (store.wait) until a test sets it false and notifies
    public long tokenLifetimeSeconds = 24 * 3600;
    private User signInUser;
    private int nextId = 100;
    private long lastMailTime;

    public Store() {
        role(VIEWER, "Viewer", 10, 1, 4, 9, 14, 15, 16, 18, 35);
        role(DOWNLOADER, "Downloader", 20, 1, 2, 4, 9, 14, 15, 16, 18, 35, 51);
        Role collaborator = role(COLLABORATOR, "Collaborator", 30);
        Role manager = role(MANAGER, "Manager", 40);
        Role owner = role(OWNER, "Owner", 50);
        for (int p = 1; p <= 59; p++) {
            owner.perms.add(p);
            manager.perms.add(p);
            if (p != 19 && p != 20 && p != 21 && p != 25 && p != 30 && p != 33) collaborator.perms.add(p);
        }
    }

    private Role role(int id, String name, int rank, int... perms) {
        Role r = new Role(id, name, rank);
        for (int p : perms) r.perms.add(p);
        roles.put(String.valueOf(id), r);
        return r;
    }

    public synchronized String newId() { return String.valueOf(nextId++); }

    public static long now() { return System.currentTimeMillis(); }

    // ---------------------------------------------------------------- users and sign-in

    /** A user with a base folder, a "My Folder" (owner) and a temp folder. */
    public synchronized User addUser(String name, String email) {
        User u = new User(newId());
        u.name = name;
        u.email = email;
        u.created = now();
        u.excludedExtensions = excludedExtensions;
        users.put(u.id, u);
        Node base = newNode(true, null, u.id, name);
        u.baseDirId = base.id;
        Node my = newNode(true, base.id, u.id, "My Folder");
        my.members.put(u.id, OWNER);
        u.myDirId = my.id;
        Node temp = newNode(true, base.id, u.id, "temp");
        temp.members.put(u.id, OWNER);
        u.tempDirId = temp.id;
        if (signInUser == null) signInUser = u;
        return u;
    }

    public synchronized User user(String id) { return id == null ? null : users.get(id); }

    public synchronized User userByEmail(String email) {
        for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    /** The user whose address is given; an outside address becomes a new external user. */
    public synchronized User userForEmail(String email) {
        User u = userByEmail(email);
        if (u == null) {
            u = addUser(email.contains("@") ? email.substring(0, email.indexOf('@')) : email, email);
            u.internal = false;
            u.verified = false;
        }
        return u;
    }

    /** The user the sign-in page signs in (the first user added, unless set). */
    public synchronized User signInUser() { return signInUser; }

    public synchronized void setSignInUser(User u) { signInUser = u; }

    public synchronized Code newCode(User u, String clientId, String redirectUri) {
        Code c = new Code();
        c.code = UUID.randomUUID().toString().replace("-", "");
        c.userId = u.id;
        c.clientId = clientId;
        c.redirectUri = redirectUri;
        c.expires = now() + 10 * 60_000;
        codes.put(c.code, c);
        return c;
    }

    /** Turns a fresh code into a token (one use); null when the code is unknown or used. */
    public synchronized Token redeem(String code, String clientId, String installTagId, String installName) {
        Code c = codes.remove(code);
        if (c == null || c.expires < now()) return null;
        if (c.clientId != null && clientId != null && !c.clientId.equals(clientId)) return null;
        Token t = issueToken(c.userId, clientId, installTagId);
        if (installTagId != null) {
            Device d = devices.computeIfAbsent(deviceKey(installTagId, c.userId), k -> new Device());
            if (d.id == null) d.id = newId();
            d.installTagId = installTagId;
            d.installName = installName;
            d.clientId = clientId;
            d.userId = c.userId;
        }
        return t;
    }

    public synchronized Token issueToken(String userId, String clientId, String installTagId) {
        Token t = new Token();
        t.access = UUID.randomUUID().toString().replace("-", "");
        t.refresh = UUID.randomUUID().toString().replace("-", "");
        t.userId = userId;
        t.clientId = clientId;
        t.installTagId = installTagId;
        t.expires = now() + tokenLifetimeSeconds * 1000;
        tokens.put(t.access, t);
        refreshTokens.put(t.refresh, t);
        return t;
    }

    public synchronized Token refresh(String refreshToken) {
        Token old = refreshTokens.remove(refreshToken);
        if (old == null) return null;
        tokens.remove(old.access);
        return issueToken(old.userId, old.clientId, old.installTagId);
    }

    /** The live token for an access token string, or null. */
    public synchronized Token token(String access) {
        Token t = access == null ? null : tokens.get(access);
        if (t == null || t.expires < now()) return null;
        return t;
    }

    public synchronized void revoke(Token t) {
        tokens.remove(t.access);
        refreshTokens.remove(t.refresh);
    }

    /** The key of an account's device record: the device's install tag id and the user. */
    public static String deviceKey(String installTagId, String userId) { return installTagId + "/" + userId; }

    public synchronized Device device(Token t) {
        if (t.installTagId == null) return null;
        Device d = devices.get(deviceKey(t.installTagId, t.userId));
        if (d == null) {
            d = new Device();
            d.id = newId();
            d.installTagId = t.installTagId;
            d.userId = t.userId;
            d.clientId = t.clientId;
            devices.put(deviceKey(t.installTagId, t.userId), d);
        }
        return d;
    }

    /** Orders a remote wipe of the device (by install tag id): its calls are then refused until the app confirms. */
    public synchronized String orderWipe(String installTagId) {
        String wipeToken = UUID.randomUUID().toString().replace("-", "");
        boolean found = false;
        for (Device d : devices.values()) if (d.installTagId.equals(installTagId)) { d.wipeToken = wipeToken; found = true; }
        if (!found) throw new IllegalArgumentException("no device " + installTagId);
        return wipeToken;
    }

    /** The addresses of the users signed in on the device. */
    public synchronized List<String> usersOn(Device d) {
        Set<String> emails = new LinkedHashSet<>();
        for (Token t : tokens.values()) if (d.installTagId.equals(t.installTagId)) emails.add(user(t.userId).email);
        if (emails.isEmpty() && d.userId != null) emails.add(user(d.userId).email);
        return new ArrayList<>(emails);
    }

    /** The wipe is done: the device (the record of each account on it) and every token it holds are gone. */
    public synchronized void completeWipe(Device d) {
        devices.values().removeIf(x -> x.installTagId.equals(d.installTagId));
        for (Token t : new ArrayList<>(tokens.values())) if (d.installTagId.equals(t.installTagId)) revoke(t);
    }

    // ---------------------------------------------------------------- folders and files

    private Node newNode(boolean folder, String parentId, String creatorId, String name) {
        Node n = new Node(newId(), folder);
        n.name = name;
        n.parentId = parentId;
        n.creatorId = creatorId;
        n.modifierId = creatorId;
        n.created = n.modified = now();
        Node parent = node(parentId);
        if (parent != null) n.ec = parent.ec;
        nodes.put(n.id, n);
        return n;
    }

    public synchronized Node node(String id) { return id == null ? null : nodes.get(id); }

    public synchronized Node createFolder(User by, String parentId, String name) {
        Node parent = node(parentId);
        Node f = newNode(true, parentId, by.id, name);
        // a folder made at the top (in a base folder or with no parent) belongs to its maker
        if (parent == null || parent.members.isEmpty() && parent.parentId == null && !parent.source) f.members.put(by.id, OWNER);
        if (parent != null) touch(parent, by);
        return f;
    }

    public synchronized Node createFile(User by, String parentId, String name, byte[] content) {
        Node f = newNode(false, parentId, by.id, name);
        f.content = content == null ? new byte[0] : content;
        f.mime = mimeOf(name);
        Node parent = node(parentId);
        if (parent != null) touch(parent, by);
        return f;
    }

    /** A new file, or (autoversion) new content for the live file of that name in the folder. */
    public synchronized Node putFile(User by, String parentId, String name, byte[] content) {
        Node same = childNamed(parentId, name);
        if (same != null && !same.folder) {
            same.content = content;
            same.modified = now();
            same.modifierId = by.id;
            return same;
        }
        return createFile(by, parentId, name, content);
    }

    public synchronized Node childNamed(String parentId, String name) {
        for (Node n : nodes.values())
            if (!n.deleted && parentId != null && parentId.equals(n.parentId) && n.name.equalsIgnoreCase(name)) return n;
        return null;
    }

    private void touch(Node n, User by) { n.modified = now(); n.modifierId = by.id; }

    public synchronized List<Node> children(Node folder) {
        List<Node> out = new ArrayList<>();
        for (Node n : nodes.values()) if (folder.id.equals(n.parentId) && !n.deleted) out.add(n);
        return out;
    }

    /** The role the user holds on the node (the nearest membership up the tree), or null. */
    public synchronized Integer roleOf(User u, Node n) {
        for (Node x = n; x != null; x = node(x.parentId)) {
            Integer r = x.members.get(u.id);
            if (r != null) return r;
            if (x.source && x.members.isEmpty()) return OWNER;   // a source open to everyone
        }
        return null;
    }

    public synchronized boolean can(User u, Node n, int perm) {
        Integer r = roleOf(u, n);
        return r != null && roles.get(String.valueOf(r)).perms.contains(perm);
    }

    /** Members as seen on the node: the nearest membership of each user up the tree. */
    public synchronized Map<String, Integer> membersOf(Node n) {
        Map<String, Integer> out = new LinkedHashMap<>();
        for (Node x = n; x != null; x = node(x.parentId))
            for (Map.Entry<String, Integer> e : x.members.entrySet()) out.putIfAbsent(e.getKey(), e.getValue());
        return out;
    }

    public synchronized void addMember(Node folder, User u, int roleId) { folder.members.put(u.id, roleId); }

    public synchronized boolean isUnder(Node n, Node ancestor) {
        for (Node x = n; x != null; x = node(x.parentId)) if (x.id.equals(ancestor.id)) return true;
        return false;
    }

    public synchronized String path(Node n) {
        StringBuilder sb = new StringBuilder();
        for (Node x = n; x != null && x.parentId != null; x = node(x.parentId))
            sb.insert(0, sb.length() == 0 ? x.name : x.name + "/");
        return sb.length() == 0 ? n.name : sb.toString();
    }

    /** Soft delete (trash); the node and what is under it leave every listing. */
    public synchronized void delete(Node n, User by) {
        n.deleted = true;
        n.modified = now();
        n.modifierId = by.id;
        for (Node c : new ArrayList<>(nodes.values())) if (n.id.equals(c.parentId) && !c.deleted) delete(c, by);
    }

    /** A copy of a file into the folder; with replace, a live file of that name there is overwritten. */
    public synchronized Node copyFile(Node file, Node dest, User by, boolean replace) {
        Node same = childNamed(dest.id, file.name);
        if (same != null && replace && !same.folder) {
            same.content = file.content;
            same.mime = file.mime;
            same.modified = now();
            same.modifierId = by.id;
            return same;
        }
        Node c = createFile(by, dest.id, same == null ? file.name : freeName(dest.id, file.name), file.content);
        c.mime = file.mime;
        return c;
    }

    public synchronized void move(Node n, Node dest, User by, boolean replace) {
        Node same = childNamed(dest.id, n.name);
        if (same != null && same != n) {
            if (replace && !same.folder && !n.folder) delete(same, by);
            else n.name = freeName(dest.id, n.name);
        }
        Node old = node(n.parentId);
        n.parentId = dest.id;
        n.ec = dest.ec;
        n.modified = now();
        n.modifierId = by.id;
        touch(dest, by);
        if (old != null) touch(old, by);
    }

    /** "a.txt" -> "a (1).txt" until no live sibling has the name. */
    public synchronized String freeName(String parentId, String name) {
        int dot = name.lastIndexOf('.');
        String stem = dot > 0 ? name.substring(0, dot) : name, ext = dot > 0 ? name.substring(dot) : "";
        String candidate = name;
        for (int i = 1; childNamed(parentId, candidate) != null; i++) candidate = stem + " (" + i + ")" + ext;
        return candidate;
    }

    public static String mimeOf(String name) {
        String m = java.net.URLConnection.guessContentTypeFromName(name);
        if (m != null) return m;
        String n = name.toLowerCase();
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".docx")) return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        return "application/octet-stream";
    }

    public static String fingerprint(byte[] content) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(content);
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- enterprise-connector sources

    /** A source root (open to every user until members are added); its items are made with createFolder/createFile. */
    public synchronized Node addSource(String name, String url) {
        Node s = newNode(true, null, null, name);
        s.ec = true;
        s.source = true;
        s.sourceUrl = url;
        return s;
    }

    public synchronized Node sourceOf(Node n) {
        for (Node x = n; x != null; x = node(x.parentId)) if (x.source) return x;
        return null;
    }

    // ---------------------------------------------------------------- home lists

    public synchronized LinkedHashSet<String> favoritesOf(User u) { return favorites.computeIfAbsent(u.id, k -> new LinkedHashSet<>()); }

    public synchronized LinkedHashMap<String, Long> recentOf(User u) { return recent.computeIfAbsent(u.id, k -> new LinkedHashMap<>()); }

    public synchronized LinkedHashMap<String, Long> syncOf(User u) { return syncItems.computeIfAbsent(u.id, k -> new LinkedHashMap<>()); }

    public synchronized int[] notificationOf(User u, String folderId) {
        return notifications.computeIfAbsent(u.id + ":" + folderId, k -> new int[]{0, 0});
    }

    // ---------------------------------------------------------------- mail

    private long nextMailTime() {
        lastMailTime = Math.max(now(), lastMailTime + 1000);   // one mail per second keeps date paging exact
        return lastMailTime;
    }

    /** A new empty draft from the user (fill it, setRecipients, then send). */
    public synchronized Mail newMail(User from) {
        Mail m = new Mail(newId());
        m.senderId = from.id;
        m.date = m.modified = nextMailTime();
        m.state(from.id).read = true;
        mails.put(m.id, m);
        return m;
    }

    public synchronized void setRecipients(Mail m, List<String> to, List<String> cc, List<String> bcc) {
        m.recipients.clear();
        int type = 0;
        for (List<String> list : java.util.Arrays.asList(to, cc, bcc)) {
            if (list != null) for (String email : list) {
                User u = userForEmail(email.trim());
                m.recipients.add(new Recipient(u.id, u.email, type));
            }
            type++;
        }
    }

    /** Freezes the draft's files as attachments and delivers the mail; short links for the push messages. */
    public synchronized void send(Mail m) {
        m.draft = false;
        m.date = m.modified = nextMailTime();
        m.attachments.clear();
        for (String fid : m.draftFileIds) {
            Node f = node(fid);
            if (f == null || f.folder) continue;
            Attachment a = new Attachment();
            a.id = newId();
            a.fileId = f.id;
            a.name = f.name;
            a.mime = f.mime;
            a.content = f.content;
            a.fingerprint = fingerprint(f.content);
            a.created = now();
            m.attachments.add(a);
        }
        m.packageId = m.attachments.isEmpty() ? 0 : Integer.parseInt(newId());
        User sender = user(m.senderId);
        for (Recipient r : m.recipients) {
            if (r.userId.equals(m.senderId)) continue;
            ShortLink s = addShortLink(m.packageId == 0 ? 15 : 2, m.packageId == 0 ? "mailbox" : "email_package",
                    Integer.parseInt(m.packageId == 0 ? m.id : String.valueOf(m.packageId)));
            s.userId = r.userId;
            s.pushType = "email";
            s.eventType = "send_mail";
            s.pushData.put("sender", sender.email);
            s.pushData.put("username", sender.name);
            s.pushData.put("subject", m.subject);
            if (!m.attachments.isEmpty()) s.pushData.put("file_name", m.attachments.get(0).name);
        }
    }

    /** Start data: a mail sent now from the user to the addresses, with the user's files attached. */
    public synchronized Mail sendMail(User from, List<String> to, String subject, String body, String... fileIds) {
        Mail m = newMail(from);
        m.subject = subject;
        m.body = body;
        setRecipients(m, to, null, null);
        m.draftFileIds.addAll(java.util.Arrays.asList(fileIds));
        send(m);
        return m;
    }

    public synchronized Mail mail(String id) { return id == null ? null : mails.get(id); }

    /** The bucket the mail is in for the user: inbox, sent, draft or trash; null when not theirs. */
    public synchronized String bucket(Mail m, User u) {
        MailState s = m.states.get(u.id);
        if (s != null && s.purged) return null;
        boolean mine = m.senderId.equals(u.id), received = false;
        for (Recipient r : m.recipients) if (r.userId.equals(u.id)) received = true;
        if (!mine && (!received || m.draft)) return null;
        if (s != null && s.trashed) return "trash";
        if (mine) return m.draft ? "draft" : "sent";
        return "inbox";
    }

    // ---------------------------------------------------------------- alerts and short links

    public synchronized Alert addAlert(User u, String message, String featureName) {
        Alert a = new Alert();
        a.uuid = UUID.randomUUID().toString();
        a.userId = u.id;
        a.message = message;
        a.featureName = featureName;
        a.username = u.email;
        a.userIp = "127.0.0.1";
        a.sharedLink = "/alerts/" + a.uuid;           // the alert's page on the server's web UI
        a.created = Math.max(now() / 1000 * 1000, lastAlertTime() + 1000); // whole seconds, as the API shows them
        alerts.put(a.uuid, a);
        return a;
    }

    private long lastAlertTime() {
        long t = 0;
        for (Alert a : alerts.values()) t = Math.max(t, a.created);
        return t;
    }

    public synchronized ShortLink addShortLink(int entityTypeId, String entityTypeName, int entityId) {
        ShortLink s = new ShortLink();
        s.ref = Long.toString(Math.abs(UUID.randomUUID().getMostSignificantBits()), 36);
        s.entityTypeId = entityTypeId;
        s.entityTypeName = entityTypeName;
        s.entityId = entityId;
        shortLinks.put(s.ref, s);
        return s;
    }

    /** The push messages the server would have sent to the user (one short link each), oldest first. */
    public synchronized List<ShortLink> pushesFor(User u) {
        List<ShortLink> out = new ArrayList<>();
        for (ShortLink s : shortLinks.values()) if (u.id.equals(s.userId)) out.add(s);
        return out;
    }

    // ---------------------------------------------------------------- uploads

    public synchronized Upload newUpload(User u, String folderId, String replaceFileId, String filename, int totalChunks, long totalSize) {
        Upload up = new Upload();
        up.id = newId();
        up.userId = u.id;
        up.folderId = folderId;
        up.replaceFileId = replaceFileId;
        up.filename = filename;
        up.totalChunks = totalChunks;
        up.totalSize = totalSize;
        up.created = now();
        uploads.put(up.id, up);
        return up;
    }

    /** Joins the chunks into the file once all are in; returns the file, or null while chunks are missing. */
    public synchronized Node completeUpload(Upload up) {
        if (up.objectId != null) return node(up.objectId);
        if (up.chunks.size() < up.totalChunks) return null;
        java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
        for (int i = 1; i <= up.totalChunks; i++) all.writeBytes(up.chunks.get(i));
        User u = user(up.userId);
        Node file;
        if (up.replaceFileId != null) {
            file = node(up.replaceFileId);
            file.content = all.toByteArray();
            file.modified = now();
            file.modifierId = u.id;
        } else {
            file = putFile(u, up.folderId, up.filename, all.toByteArray());
        }
        up.objectId = file.id;
        return file;
    }

    static byte[] utf8(String s) { return s.getBytes(StandardCharsets.UTF_8); }
}
