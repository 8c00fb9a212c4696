/*
 * Fetches, caches and hands out texture regions for item and avatar images, each keyed by its URL.
 * loadRegion answers from an in-memory region cache, then from image bytes saved on disk, and
 * otherwise returns a fallback or placeholder region, records the caller's callback and starts at
 * most one download per URL. When bytes arrive, onItemDownloaded writes item images to disk and
 * packs the pixmap into a small or large shared atlas (or a standalone texture on WebGL). It then
 * caches the region and notifies the waiting callbacks. All of this state is static and
 * unsynchronized.
 */
package vn.quaratra.client;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.io.File;

import vn.quaratra.network.ImageLoader;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.social.facebook.FacebookHelper;
import vn.me.engine.ui.DualCallback;
import vn.me.engine.util.Log2;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

public abstract class ItemImageLoader
{
    /**
     * Maps each URL whose download is in flight to the callbacks waiting on it. A key exists from
     * the first cache miss until onItemDownloaded dispatches and removes it, and its presence is
     * what keeps a second download from starting.
     */
    private static final ArrayMap<String, Array<DualCallback>> pendingCallbacks = new ArrayMap<String, Array<DualCallback>>();
    /**
     * Created on the first download request and reused after that.
     */
    private static ImageLoader downloader;
    public static String avatarUrl = "http://a.cdn.example/a/i/";
    public static String avatarBackupUrl = "http://203.0.113.10:9111/a/i/";
    /**
     * Marker callback: when it appears in a waiting list it is handed the raw downloaded bytes
     * instead of the packed region.
     */
    public static final DualCallback discardCallback = new ByteImageCallback();
    public static String itemsBackupUrl = "http://203.0.113.10:9111/a/items/";
    public static String itemsUrl = "http://a.cdn.example/a/items/";

    /**
     * Shared 512x512 RGBA4444 pages with 2-pixel padding for most images; packed pixels reach
     * largeAtlasPack when the atlas is updated.
     */
    private static final PixmapPacker largePagker = new PixmapPacker(512, 512, Pixmap.Format.RGBA4444, 2, false);
    private static TextureAtlas largeAtlasPack = new TextureAtlas();
    /**
     * Smaller 128x128 pages for the current user's own images and social pictures; packSmallRegion
     * may replace both this packer and smallAtlasPacker.
     */
    private static PixmapPacker smallPacker = new PixmapPacker(128, 128, Pixmap.Format.RGBA4444, 2, false);
    private static TextureAtlas smallAtlasPacker = new TextureAtlas();
    /**
     * URL to region; both pack methods replace an existing entry, so the most recently packed
     * image for a key is the one returned.
     */
    private static ArrayMap<String, TextureRegion> regionCache = new ArrayMap<String, TextureRegion>(0);



    public static TextureRegion getFallbackRegion()
    {
        return GameAssets.fallbackRegion;
    }



    public static TextureRegion getItemRegion(int itemId, DualCallback action)
    {
        return loadItemRegion(itemId, action);
    }

    /**
     * Turns a decoded pixmap into a region stored in regionCache under itemUrlKey. The pixmap is
     * disposed before returning, so callers must not use it afterwards.
     */
    private static TextureRegion packLargeRegion(Pixmap pixmap, String itemUrlKey)
    {
        Gdx.app.log("Image Packer", "pixmap : " + pixmap);
        TextureRegion region  = null;
        if(Gdx.app.getType() != Application.ApplicationType.WebGL)
        {
            Gdx.app.log("Image Packer", "Rectangle in packer : " + largePagker.getRect(itemUrlKey));
            // Packing is skipped when the key is already in the packer, so a repeated download of
            // the same URL reuses the region packed the first time; updateTextureAtlas then adds
            // or refreshes pages so findRegion can see a new key.
            if(largePagker.getRect(itemUrlKey) == null)
            {
                Gdx.app.log("Image Packer","Pack image key: " + itemUrlKey);
                largePagker.pack(itemUrlKey, pixmap);
                largePagker.updateTextureAtlas(largeAtlasPack, Texture.TextureFilter.Nearest, Texture.TextureFilter.Linear, false);
                Gdx.app.log("Image Packer","Finish pack key: " + itemUrlKey);
            }
            region = largeAtlasPack.findRegion(itemUrlKey);
        }
        else
        {
            // On WebGL no packer is used and each image gets its own Texture.
            Texture texture = new Texture(pixmap);
            region = new TextureRegion(texture);
        }
        if(regionCache.containsKey(itemUrlKey))
            regionCache.removeKey(itemUrlKey);
        regionCache.put(itemUrlKey, region);
        pixmap.dispose();
        return region;
    }


    /**
     * A negative itemId selects the avatar path built from uri; otherwise uri is ignored, e.g.
     * getRegion("x", 42, cb) loads withTrailingSlash(itemsBackupUrl) + "42".
     */
    public static TextureRegion getRegion(String uri, int itemId, DualCallback action)
    {
        return itemId < 0 ? getAvatarRegion(uri, action)
                : loadItemRegion(itemId, action);
    }

    public static TextureRegion getAvatarRegion(String uri,
            DualCallback action)
    {
        // The full URL, avatarBackupUrl with one trailing slash plus uri, is also the key for the
        // region cache, the pending map and the disk file.
        final String backupUrl = withTrailingSlash(avatarBackupUrl);

        return loadRegion(backupUrl + uri, action);
    }



    /**
     * Packs a downloaded avatar into the small atlas under avatarBackupUrl + the current user's
     * nickname, only when avatarType equals that user's avatar type. Callbacks in pendingCallbacks
     * are not notified here.
     */
    public static void onAvatarDownloaded( int avatarType,final byte[] data)
    {
        try
        {

            if (avatarType == GameController.currentUser.avatarType) {
                // add vao cache moi
                String url = avatarBackupUrl + GameController.currentUser.nickname;

                // Fails on bytes that are not a decodable image; the catch below logs it and
                // nothing is cached.
                final Pixmap pixmap = new Pixmap(data, 0, data.length);

                if (avatarType == GameController.currentUser.avatarType) {
                    packSmallRegion(pixmap, url);
                } else {
                    packLargeRegion(pixmap, url);
                }
            }
            else return;
        }
        catch (Exception e)
        {
            Log2.logException("ItemManager", e);
        }
    }

    /**
     * Replaces the four base URLs from a JSON object with keys avatar, items, avatar_new and
     * items_new; null or empty input leaves them as they are. Assignments run in order, so an
     * error partway keeps the earlier new values and the later old ones, and is only logged.
     */
    public static void updateUrls(String urls)
    {
        try
        {
            if (urls != null && urls.length() > 0)
            {
                JsonValue json = new JsonReader().parse(urls);

                avatarUrl = json.getString("avatar");
                itemsUrl = json.getString("items");
                avatarBackupUrl = json.getString("avatar_new");
                itemsBackupUrl = json.getString("items_new");

            }
        } catch (Exception e)
        {
            Gdx.app.error("GlobalMessageHandler", e.getMessage() + e.toString());
            for(StackTraceElement ele : e.getStackTrace())
                Gdx.app.error("StackTrace", ele.toString());
        }
    }


    /**
     * backupKey must be the exact string loadRegion used, since it names the disk file, the cache
     * entry and the waiting callbacks.
     */
    public static void onItemDownloaded(String backupKey, final byte[] data)
    {

        TextureRegion region = null;

        try
        {
            if (!(Gdx.app.getType() == Application.ApplicationType.WebGL)) {
                // Only item images are written to disk, named by the key's hashCode just as
                // loadRegion computes it, so the next cache miss for this URL reads the file
                // instead of downloading.
                if (backupKey.contains(itemsBackupUrl)) {
                    IWinGame.prepareCacheDirectory();

                    String key = "" + backupKey.hashCode();
                    if (Gdx.app.getType() == Application.ApplicationType.Android
                            || Gdx.app.getType() == Application.ApplicationType.iOS) {
                        FileHandle fh = Gdx.files.local("cache" + File.separator
                                + "11" + File.separator + key);
                        fh.writeBytes(data, false);
                    } else if (Gdx.app.getType() == Application.ApplicationType.WebGL) {

                    } else {
                        FileHandle fh = Gdx.files.absolute(IWinGame.tmpDirectory + "iWinOnline" + File.separator + "cache"
                                + File.separator + "11" + File.separator + key);

                        fh.writeBytes(data, false);
                    }
                }
            }
            Gdx.app.log("addItem : " + backupKey, "Data lenght: " + data.length);
            final Pixmap pixmap = new Pixmap(data, 0, data.length);

            Gdx.app.log("addItem : " + backupKey, "pixmap : " + pixmap);
            // The small atlas takes the current user's own item (itemsBackupUrl + coinsValue), own
            // avatar, own Facebook picture and any key containing "facebook" or "google" in any
            // case; everything else goes to the large atlas.
            if (backupKey.contains(itemsBackupUrl + GameController.currentUser.coinsValue)
                    || backupKey.contains(avatarBackupUrl + GameController.currentUser.nickname)
                    || backupKey.contains(FacebookHelper.getPictureUrl("me"))
                    || backupKey.toLowerCase().contains("facebook")
                    || backupKey.toLowerCase().contains("google"))
                region = packSmallRegion(pixmap, backupKey);
            else
                region = packLargeRegion(pixmap, backupKey);


        }
        catch (Exception e)
        {
            // On failure region stays null and the cache entry is dropped; since the pending entry
            // is removed below too, the next loadRegion for this URL downloads again.
            Log2.logException("ItemManager", e);
            regionCache.removeKey(backupKey);
        }

        // Each callback registered for backupKey is notified once, then the key is removed so a
        // later cache miss can start a new download.
        for (int j = pendingCallbacks.size;; )
        {
            if (--j < 0)
            {
                return;
            }

            Array<DualCallback> callbacks = pendingCallbacks.get(backupKey);


            if (callbacks != null && callbacks.size > 0)
            {
                for (int i = 0; i < callbacks.size; i++)
                {
                    // Compared by identity: the shared discardCallback receives the raw bytes,
                    // while every other callback receives the region, which is null if decoding
                    // failed.
                    if (callbacks.get(i) == discardCallback) discardCallback.onAccept(data);
                    else callbacks.get(i).onAccept(region);
                }
            }


            pendingCallbacks.removeKey(backupKey);
        }
    }

    public static TextureRegion getPlaceholderRegion()
    {
        return GameAssets.placeholder.getRegion();
    }

    /**
     * The key is itemsBackupUrl + itemId as given; loadItemRegion adds a slash when one is
     * missing, so the two keys agree when the URL already ends with "/".
     */
    public static void onItemIdDownloaded(int itemId, byte[] imageData)
    {
        onItemDownloaded(itemsBackupUrl + itemId, imageData);
    }

    /**
     * Packs a pixmap into the small atlas and caches the region under urlPacked. Regions already
     * cached for other keys stay the objects they were.
     */
    private static TextureRegion packSmallRegion(Pixmap pixmap, String urlPacked)
    {
        TextureRegion region = null;

        if(Gdx.app.getType() != Application.ApplicationType.WebGL)
        {
            // A key already in the small packer cannot simply be packed again. In that case a
            // fresh packer and an atlas generated from it replace both fields, and every small
            // region packed so far drops out of later lookups.
            if(smallPacker.getRect(urlPacked) != null)
            {
                smallPacker = new PixmapPacker(128, 128, Pixmap.Format.RGBA4444, 2, false);
                smallAtlasPacker = smallPacker.generateTextureAtlas(Texture.TextureFilter.Nearest, Texture.TextureFilter.Linear, false);
            }
            smallPacker.pack(urlPacked, pixmap);
            smallPacker.updateTextureAtlas(smallAtlasPacker, Texture.TextureFilter.Nearest, Texture.TextureFilter.Linear, false);
            region = smallAtlasPacker.findRegion(urlPacked);
        }
        else
        {
            Texture texture = new Texture(pixmap);
            region = new TextureRegion(texture);
        }
        if(regionCache.containsKey(urlPacked))
            regionCache.removeKey(urlPacked);

        regionCache.put(urlPacked, region);
        pixmap.dispose();
        return region;
    }

    public static TextureRegion getSocialRegion(String uid,
                                                DualCallback action)
    {
        // Rejects a null action before the picture URL is built, as loadRegion would.
        if (action == null) throw new IllegalArgumentException("Action call back = null");


        return loadRegion(FacebookHelper.getPictureUrl(uid), action);
    }

    /**
     * e.g. "h/a/i" becomes "h/a/i/", while a URL already ending in "/" is returned unchanged.
     */
    private static String withTrailingSlash(String url)
    {
        return !url.endsWith("/") ? (url + "/") : url;
    }

    public static TextureRegion loadItemRegion(int itemId, DualCallback action)
    {
        final String backupUrl = withTrailingSlash(itemsBackupUrl);

        return loadRegion(backupUrl + itemId, action);
    }

    /**
     * Returns at once. The action is called only when a download finishes, never on a memory or
     * disk hit.
     */
    public static TextureRegion loadRegion(final String url, DualCallback action)
    {
        if (action == null) throw new IllegalArgumentException("Action call back = null");

        final byte[] data;
        TextureRegion region = regionCache.get(url);
        if (region == null)
        {
            // The file name is the decimal text of url.hashCode(). It lives under cache/11 in
            // local storage on Android and iOS and under tmpDirectory/iWinOnline/cache/11 on other
            // non-WebGL platforms; WebGL has no disk cache.
            IWinGame.prepareCacheDirectory();

            String key = "" + url.hashCode();
            FileHandle fh = null;
            if (Gdx.app.getType() == Application.ApplicationType.Android
                    || Gdx.app.getType() == Application.ApplicationType.iOS)
            {
                fh = Gdx.files.local("cache" + File.separator
                        + "11" + File.separator + key);
                if (fh == null || !fh.exists())
                {
                    data = null;
                }
                else
                {
                    data = fh.readBytes();
                }
            }
            else if(Gdx.app.getType() == Application.ApplicationType.WebGL)
                data = null;
            else
            {
                fh = Gdx.files.absolute(IWinGame.tmpDirectory + "iWinOnline" + File.separator + "cache"
                        + File.separator + "11" + File.separator + key);

                if (fh == null || !fh.exists()) data = null;
                else
                {
                    data = fh.readBytes();
                }
            }

            if (data != null)
            {


                final Pixmap pixmap = new Pixmap(data, 0, data.length);



                // Bytes read from disk always go to the large atlas, even for keys that
                // onItemDownloaded would send to the small one.
                region = packLargeRegion(pixmap, url);

            }
            else
            {
                boolean load;

                // Region shown while downloading: the fallback for avatar, item and Facebook graph
                // URLs, the placeholder otherwise.
                region = url.contains(avatarBackupUrl)
                        || url.contains(itemsBackupUrl)
                        || url.contains("https://graph.facebook.com/")
                        ? GameAssets.fallbackRegion
                        : GameAssets.placeholder.getRegion();

                // Only the first request for a URL starts a download; later ones join its list,
                // skipping an action already present by identity.
                if (!pendingCallbacks.containsKey(url))
                {
                    load = true;
                    Array<DualCallback> callbacks = new Array<DualCallback>();
                    callbacks.add(action);
                    pendingCallbacks.put(url, callbacks);
                }
                else
                {
                    load = false;
                    Array<DualCallback> callbacks = pendingCallbacks.get(url);

                    if (!callbacks.contains(action, true))
                    {
                        callbacks.add(action);
                        pendingCallbacks.put(url, callbacks);
                    }
                }

                if (load)
                {
                    if (downloader == null) downloader = new ImageLoader();
                    downloader.loadImage(url);
                }
            }
        }

        return region;
    }
}
