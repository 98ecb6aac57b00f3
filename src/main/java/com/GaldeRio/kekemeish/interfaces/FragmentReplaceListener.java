package com.GaldeRio.kekemeish.interfaces;

public interface FragmentReplaceListener {
    void processColor(int currentPosition, int targetPosition, int move, int fistParam, int num);
}
