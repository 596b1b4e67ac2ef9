package app.content;

public enum PageTurnDirection {
    NextFromLeft, NextFromRight
}
