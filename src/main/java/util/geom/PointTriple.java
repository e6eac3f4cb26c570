/*
 * Groups three PointF objects. The setters change the stored points in place, so a caller that
 * holds a point from a getter sees the new coordinates. The three-argument constructor keeps the
 * given objects as they are instead of copying them.
 */
package util.geom;

import android.graphics.PointF;

public class PointTriple {

  private final PointF first;
  private final PointF second;
  private final PointF third;

  public PointTriple() {
    this.first = new PointF();
    this.second = new PointF();
    this.third = new PointF();
  }

  public PointTriple( PointF a, PointF b, PointF c ) {
    this.first = a;
    this.second = b;
    this.third = c;
  }

  public PointF getFirst() { return first; }

  public PointF getSecond() { return second; }

  public PointF getThird() { return third; }

  public void setFirst( float x, float y ) { first.set(x, y); }

  public void setSecond( float x, float y ) { second.set(x, y); }

  public void setThird( float x, float y ) { third.set(x, y); }

}
