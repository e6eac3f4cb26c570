/*
 * Moves a Bitmap through a Parcel by writing its width, height, config ordinal and raw pixel
 * bytes. The reading side rebuilds a bitmap of the same size and config from those values, then
 * copies the bytes into it. writeToParcel and the Parcel constructor must read and write the
 * fields in the same order. Android calls CREATOR to reach the constructor.
 */
package app.bitmaps;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;

public class BitmapParcelable implements Parcelable {
    private Bitmap bitmap;

    public BitmapParcelable(Bitmap bitmap){
        this.bitmap = bitmap;
    }

    protected BitmapParcelable(Parcel in) {
        // Get data from parcel
        int width = in.readInt();
        int height = in.readInt();
        // The config travels as an enum ordinal, so the writer and the reader must share the same
        // order of Bitmap.Config constants.
        Bitmap.Config config = Bitmap.Config.values()[in.readInt()];
        byte[] bytes = in.createByteArray();

        // Recreate starting Bitmap
        bitmap = Bitmap.createBitmap(width, height, config);
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        bitmap.copyPixelsFromBuffer(buffer);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static final Creator<BitmapParcelable> CREATOR = new Creator() {
        @Override
        public BitmapParcelable createFromParcel(Parcel in) {
            return new BitmapParcelable(in);
        }

        @Override
        public BitmapParcelable[] newArray(int size) {
            return new BitmapParcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The buffer is sized by getAllocationByteCount, and its whole backing array is written
        // below, including any bytes the pixel copy did not fill.
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getAllocationByteCount());
        bitmap.copyPixelsToBuffer(buffer);

        dest.writeInt(bitmap.getWidth());
        dest.writeInt(bitmap.getHeight());
        dest.writeInt(bitmap.getConfig().ordinal());
        dest.writeByteArray(buffer.array());
    }
}
