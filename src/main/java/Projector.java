/**
 * Maps a point given as lateral offset, altitude and range to screen coordinates by dividing by
 * range, using the constants that init sets. init must run first, because divisor and depth start
 * at 0 and the first projection would then divide by zero.
 */
public final class Projector
{
   private int horizon;
   private int depth;
   private int bias;
   private int divisor;
   private int scaleX;
   private int scaleY;
   private int originX;
   private int originY;
   private int centerX;
   private boolean compact;

   public final void init()
   {
      originX = 8;
      originY = 50;
      scaleX = 16;
      scaleY = 25;
      horizon = 130;

      bias = 0;
      depth = 1;
      divisor = 1;
      centerX = 89;

      // narrow screens get the projection scaled down to 10/14
      if(Vogon.screen.sceneWidth < 140) compact = true;
   }

   // perspective projection: offsets shrink with growing range
   public final int projectX(int lateral, int altitude, int range)
   {
      // With the init constants this is (lateral - 81) * 16 / range + 89, so lateral 121 at range
      // 4 lands at x 249; range must not be 0.
      int scaled = (lateral + originX - centerX) * scaleX / ((range/divisor + bias) * depth) + centerX;

      if(compact) scaled = scaled * 10 / 14;
      return scaled;
   }

   public final int projectY(int lateral, int altitude, int range)
   {
      int scaled = (horizon - (altitude + originY) * scaleY / ((range/divisor + bias) * depth));

      if(compact) scaled = scaled * 10 / 14;
      return scaled;
   }
}
