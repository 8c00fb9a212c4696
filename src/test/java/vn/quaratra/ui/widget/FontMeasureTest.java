package vn.quaratra.ui.widget;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Proxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import vn.me.engine.ui.ActorUtils;

/**
 * The project's own text measuring on libGDX's classpath font (lsans-15): the emoticon-aware
 * IconFont, and ActorUtils.visibleGlyphs, which cuts names to a width by glyph advances.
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

    /** A glyph counts only when its whole advance fits, as BitmapFont.computeVisibleGlyphs counted. */
    @Test
    public void visibleGlyphsCutsAtTheAdvanceThatPassesTheWidth() {
        BitmapFont.BitmapFontData data = font.getData();
        float n = data.getGlyph('N').xadvance;
        float ng = n + data.getGlyph('N').getKerning('g') + data.getGlyph('g').xadvance;
        String name = "Nguyen Van Anh";
        assertEquals(0, ActorUtils.visibleGlyphs(font, name, 0, name.length(), n - 1));
        assertEquals(1, ActorUtils.visibleGlyphs(font, name, 0, name.length(), n));
        assertEquals(1, ActorUtils.visibleGlyphs(font, name, 0, name.length(), ng - 0.5f));
        assertEquals(2, ActorUtils.visibleGlyphs(font, name, 0, name.length(), ng));
        assertEquals(name.length(), ActorUtils.visibleGlyphs(font, name, 0, name.length(), 1000));
        // counted from start: "Van Anh" in the width of "Nguyen Van Anh" fits whole
        assertEquals(7, ActorUtils.visibleGlyphs(font, name, 7, name.length(), font.measureWidth(name, 0, name.length())));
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
