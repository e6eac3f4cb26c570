/*
 * Holds shared constants: boxed integers and floats, PointF, ColorFilter and ScaleXY instances,
 * and an empty Integer array.
 */
package app.lottie;

import android.graphics.ColorFilter;
import android.graphics.PointF;

public interface LottieConstants {

    Integer ONE = 1;
    Integer TWO = 2;
    Integer THREE = 3;
    Integer FOUR = 4;
    /**
     * PointF is mutable, so these are single shared objects: any code that writes to one changes
     * it for every other reader.
     */
    PointF POINT_A = new PointF();
    PointF POINT_B = new PointF();
    PointF POINT_C = new PointF();

    PointF POINT_D = new PointF();
    Float ZERO_FLOAT = 0f;

    PointF POINT_E = new PointF();

    /**
     * Both DEFAULT_FLOAT and DEFAULT_FLOAT_2 alias ZERO_FLOAT, so each equals 0f.
     */
    Float DEFAULT_FLOAT = ZERO_FLOAT;
    Float DEFAULT_FLOAT_2 = DEFAULT_FLOAT;

    ColorFilter COLOR_FILTER = new ColorFilter();

    Integer[] EMPTY_INTEGERS = new Integer[0];

    Float ONE_FLOAT = 1.0f;
    Float TWO_FLOAT = 2.0f;
    Float THREE_FLOAT = 3.0f;

    Float FOUR_FLOAT = 4.0f;

    Float FIVE_FLOAT = 5f;

    Float SIX_FLOAT = 6f;

    Float SEVEN_FLOAT = 7f;

    Float EIGHT_FLOAT = 8f;

    Float NINE_FLOAT = 9f;

    Float TEN_FLOAT = 10f;

    Float ELEVEN_FLOAT = 11f;

    Float TWELVE_FLOAT = 12f;
    Float TWELVE_POINT_ONE_FLOAT = 12.1f;

    Float THIRTEEN_FLOAT = 13f;
    com.airbnb.lottie.value.ScaleXY KEYFRAME = new com.airbnb.lottie.value.ScaleXY();

    Float FOURTEEN_FLOAT = 14f;
}
