/*
 * A Glide decoder that parses an InputStream into an AndroidSVG document and applies the requested
 * size to it. handles always returns true, so it accepts every stream it is offered. Int.MIN_VALUE
 * is Glide's marker for original size: with width 200 and height Int.MIN_VALUE, only the document
 * width is set, to 200f. Parse errors are rethrown as IOException to match the declared @Throws.
 */
package app.svg

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException

import java.io.IOException
import java.io.InputStream

class SvgStreamDecoder : ResourceDecoder<InputStream, SVG> {
    override fun handles(source: InputStream, options: Options): Boolean {
        return true
    }

    @Throws(IOException::class)
    override fun decode(
        source: InputStream, width: Int, height: Int, options: Options
    ): Resource<SVG>? {
        try {
            val svg = SVG.getFromInputStream(source)

            if (width != Int.MIN_VALUE)
                svg.setDocumentWidth(width.toFloat())
            if (height != Int.MIN_VALUE)
                svg.setDocumentHeight(height.toFloat())

            return SimpleResource(svg)
        } catch (ex: SVGParseException) {
            throw IOException("Cannot load SVG from stream", ex)
        }

    }
}
