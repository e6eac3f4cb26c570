/*
 * Turns a table held in a ByteBuffer into a media3 Metadata of AitEntry items, or null.
 * parseAitTable walks entries made of descriptors: a tag 2 descriptor with protocol 3 gives a base
 * string and a tag 21 descriptor gives an extension. An entry is kept, with the two joined, only
 * when both were found, and no kept entries also yields null.
 */
package app.ait;

import androidx.media3.common.Metadata;

import com.google.common.base.Charsets;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import w1.b_2;
import w1.c_2;

import y0.x_2;

public final class AitParser extends c_2 {
    private static Metadata parseAitTable(x_2 data) {
        data.r(12);
        int sectionEnd = data.h(12) + data.d();
        data.r(44);
        data.s(data.h(12));
        data.r(16);
        ArrayList arrayList = new ArrayList();
        // the last four bytes of the section are not entries
        while (data.d() < sectionEnd - 4) {
            data.r(48);
            int controlCode = data.h(8);
            data.r(4);
            int descriptorsEnd = data.h(12) + data.d();
            // Reset for every entry, so strings from one entry never carry into the next.
            String urlBase = null;
            String urlExtension = null;
            while (data.d() < descriptorsEnd) {
                int descriptorTag = data.h(8);
                int descriptorLength = data.h(8);
                int descriptorEnd = data.d() + descriptorLength;
                if (descriptorTag == 2) {
                    int protocolId = data.h(16);
                    data.r(8);
                    if (protocolId == 3) {
                        // Each pass overwrites urlBase, so when one descriptor holds several
                        // strings, the last one wins.
                        while (data.d() < descriptorEnd) {
                            urlBase = data.l(data.h(8), Charsets.a);
                            int skipCount = data.h(8);
                            for (int i = 0; i < skipCount; i++) {
                                data.s(data.h(8));
                            }
                        }
                    }
                } else if (descriptorTag == 21) {
                    urlExtension = data.l(descriptorLength, Charsets.a);
                }
                data.p(descriptorEnd * 8);
            }
            data.p(descriptorsEnd * 8);
            if (urlBase != null && urlExtension != null) {
                arrayList.add(new AitEntry(controlCode, urlBase + urlExtension));
            }
        }
        if (arrayList.isEmpty()) {
            return null;
        }
        return new Metadata(arrayList);
    }

    @Override
    protected Metadata b(b_2 inputBuffer, ByteBuffer buffer) {
        // only tables with id 116 are parsed
        if (buffer.get() != 116) {
            return null;
        }
        // get() advanced the buffer position, but array() and limit() ignore it, so the parser
        // also receives the byte checked above.
        return parseAitTable(new x_2(buffer.array(), buffer.limit()));
    }
}
