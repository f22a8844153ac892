package app.camera;

/**
 * The camera's zoom steps, each a zoom ratio with its label, e.g. RATIO_15 is 1.5 (the steps of
 * CameraZoomManager.ZOOM_RATIO, which the camera screen uses).
 */
public enum ZoomRatio {
  RATIO_10(1.0f, "1.0X"),
  RATIO_15(1.5f, "1.5X"),
  RATIO_20(2.0f, "2.0X"),
  RATIO_40(4.0f, "4.0X");
  
  private String text;
  float val;

  ZoomRatio(float val, String text) {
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
