package app.content;

public enum ThemeName {
    System, Light, Dark
}
