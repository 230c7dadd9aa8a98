package com.valsavex.guangzhongservice.until;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Matisse's image engine backed by Glide 4, handed to the picker builder.
 */
public class Glide4Engine implements ImageEngine {
}
