package app.content;

public enum FontFamily {
    Vazirmatn, BNazanin
}
