/*
 * Singleton that stores the baby's name, birthday and date pattern as strings in a store named
 * after this enum's simple class name, and fills in defaults when reading them back.
 */
package app.camera;

import android.text.TextUtils;

public enum BabySettings {
  INSTANCE;

  private String babyName;
  private String babyBirthday;

  public String getBabyName() {
    String name = com.blankj.utilcode.util.e_2.b(this.getClass().getSimpleName()).c("KEY_BABY_NAME", null);
    if (TextUtils.isEmpty(name)){
      name = "宝宝";
    }
    return name;
  }

  public long getBirthday() {
    // The birthday is stored as millisecond text; the default "0" means unset and yields the
    // current time, and a non-numeric value makes parseLong throw NumberFormatException.
    long birthday = Long.parseLong(com.blankj.utilcode.util.e_2.b(this.getClass().getSimpleName()).c("KEY_BABY_BIRTHDAY", "0"));
    if (birthday == 0) {
      return System.currentTimeMillis();
    }
    return birthday;
  }

  public String getDateFormat() {
    return com.blankj.utilcode.util.e_2.b(this.getClass().getSimpleName()).c("KEY_BABY_DATAFORMAT", "yyyy年MM月dd日");
  }

  public void setBabyName(String babyName) {
    com.blankj.utilcode.util.e_2.b(this.getClass().getSimpleName()).d("KEY_BABY_NAME", babyName);
  }

  public void setBirthday(long birthday) {
    com.blankj.utilcode.util.e_2.b(this.getClass().getSimpleName()).d("KEY_BABY_BIRTHDAY", String.valueOf(birthday));
  }

  public void setDateFormat(String dateFormat) {
    com.blankj.utilcode.util.e_2.b(this.getClass().getSimpleName()).d("KEY_BABY_DATAFORMAT", dateFormat);
  }
}
