package vn.quaratra.ui.widget;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Proxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The project's own text measuring on libGDX's classpath font (lsans-15): the emoticon-aware
 * IconFont.
 */
public class FontMeasureTest {
    private static Files files;
    private static Graphics graphics;
    private static GL20 gl;
    private static IconFont font;

    @BeforeClass
    public static void loadFont() {
        files = Gdx.files;
        graphics = Gdx.graphics;
        gl = Gdx.gl;
        // the font's page texture is decoded by the natives and handed to a GL that draws nothing
        GdxNativesLoader.load();
        Gdx.gl = Gdx.gl20 = absent(GL20.class);
        Gdx.graphics = absent(Graphics.class);
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] {Files.class},
                (proxy, method, args) -> method.getName().equals("getFileHandle")
                        ? new FileHandle((String) args[0], (Files.FileType) args[1]) {} : null);
        font = new IconFont(new FileHandle("com/badlogic/gdx/utils/lsans-15.fnt", Files.FileType.Classpath) {}, false);
    }

    @AfterClass
    public static void restore() {
        Gdx.files = files;
        Gdx.graphics = graphics;
        Gdx.gl = Gdx.gl20 = gl;
    }

    private static <T> T absent(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> method.getReturnType().isPrimitive() && method.getReturnType() != void.class
                        ? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(method.getReturnType(), 1), 0) : null));
    }

    /** An emoticon code measures as one icon; plain text keeps the single-line cap height. */
    @Test
    public void iconFontMeasuresAnEmoticonCodeAsOneIcon() {
        IconFont.iconWidth = 20;
        IconFont.iconHeight = 24;
        assertEquals(font.measureWidth("ab", 0, 2) + 20 + font.measureWidth("c", 0, 1), font.getBounds("ab:)c").width, 0);
        assertEquals(font.measureWidth("ab", 0, 2) + 20 + font.measureWidth("c", 0, 1), font.measureWidth("ab:)c", 0, 5));
        assertEquals(24, font.getBounds("ab:)c").height, 0);
        assertEquals(font.getCapHeight(), font.getBounds("abc").height, 0);
        // each plain line takes the line height, a line with an icon the icon height
        assertEquals(font.getLineHeight() * 2 + 24, font.getMultiLineBounds("abc\n:)\nd").height, 0);
    }
}
