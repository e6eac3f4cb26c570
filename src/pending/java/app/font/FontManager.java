/*
 * Resolves a Typeface for a FontDescriptor. getTypeface first checks characterCache under (family,
 * style). On a miss, loadTypeface finds a base face and applyStyle derives its bold or italic
 * variant, and the result is stored under that key. Fonts come from the delegate when one is set,
 * otherwise from the app assets.
 */
package app.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.lottie.TypefaceProvider;

import util.geom.FontDescriptor;
import util.geom.MutablePair;

import java.util.HashMap;
import java.util.Map;

import utils.LogUtils;

public class FontManager {
    private final AssetManager assets;
    /**
     * One reused pair that getTypeface resets to (family, style) on each call and uses as the
     * characterCache key.
     */
    private final MutablePair fontKey = new MutablePair();
    private final Map characterCache = new HashMap();
    private final Map fontCache = new HashMap();

    private TypefaceProvider delegate;
    private String fileExtension = ".ttf";

    /**
     * Assets come from the View's context; when the callback is not a View, a warning is logged
     * and assets stays null.
     */
    public FontManager(Drawable.Callback callback, TypefaceProvider textDelegate) {
        this.delegate = textDelegate;
        if (!(callback instanceof View)) {
            LogUtils.warning("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
        } else {
            this.assets = ((View) callback).getContext().getAssets();
        }
    }

    /**
     * Checks fontCache under the descriptor name, then tries the delegate by name, by family, and
     * by a delegate-given asset path. The last resort is the asset "fonts/" + family +
     * fileExtension, for example fonts/Roboto.ttf. The result is stored in fontCache under the
     * family.
     */
    private Typeface loadTypeface(FontDescriptor descriptor) {
        String key = descriptor.getName();
        Typeface typeface = (Typeface) fontCache.get(key);
        if (typeface != null) {
            return typeface;
        }
        Typeface specifiedTypeface = null;
        if (delegate != null)
            specifiedTypeface = delegate.loadTypeface(descriptor.getName());

        if (delegate != null && specifiedTypeface == null)
            specifiedTypeface = delegate.getTypeface(descriptor.getFamily());

        if (delegate != null && specifiedTypeface == null) {
            String delegateFontPah = delegate.getFontFamily(descriptor.getFamily());
            if (delegateFontPah != null) {
                specifiedTypeface = Typeface.createFromAsset(assets, delegateFontPah);
            }
        }

        if (specifiedTypeface == null)
            specifiedTypeface = Typeface.createFromAsset(assets, "fonts/" + descriptor.getFamily() + fileExtension);

        fontCache.put(descriptor.getFamily(), specifiedTypeface);

        return specifiedTypeface;
    }

    /**
     * Style names are matched by substring: "Bold Italic" gives BOLD_ITALIC, and "Medium" gives
     * NORMAL. A face that already has the wanted style is returned as is; otherwise
     * Typeface.create derives one.
     */
    private Typeface applyStyle(Typeface typeface, String style) {
        boolean isItalic = style.contains("Italic");
        boolean isBold = style.contains("Bold");

        int type = Typeface.NORMAL;
        if (isItalic && isBold)
            type = Typeface.BOLD_ITALIC;
        else if (isItalic)
            type = Typeface.ITALIC;
        else if (isBold)
            type = Typeface.BOLD;

        if (typeface.getStyle() == type)
            return typeface;

        return Typeface.create(typeface, type);
    }

    public Typeface getTypeface(FontDescriptor descriptor) {
        fontKey.set(descriptor.getFamily(), descriptor.getStyle());
        Typeface typeface = (Typeface) characterCache.get(fontKey);
        if (typeface != null)
            return typeface;

        typeface = loadTypeface(descriptor);
        typeface = applyStyle(typeface, descriptor.getStyle());
        characterCache.put(fontKey, typeface);

        return typeface;
    }

    public void setDelegate(TypefaceProvider delegate) {
        this.delegate = delegate;
    }
}
