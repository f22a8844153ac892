package app.camera;

/**
 * Each constant pairs a speed multiplier with its label, e.g. RATIO_15 is 1.5.
 */
public enum PlaybackRatio {
  RATIO_10(1.0f, "1.0X"),
  RATIO_15(1.5f, "1.5X"),
  RATIO_20(2.0f, "2.0X"),
  RATIO_40(4.0f, "4.0X");
  
  private String text;
  float val;

  PlaybackRatio(float val, String text) {
    this.val = val;
    this.text = text;
  }

  public String getText(){
    return text;
  }

  public float getVal(){
    return val;
  }
}
