package ralnolin.allh;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
