// Stand-in for Matisse's com.zhihu.matisse.engine.ImageEngine (no registry serves Matisse).
// The app's until.Glide4Engine implements it and hands it to the builder. The stand-in's picking is
// done by the system picker, which draws its own thumbnails, so nothing is asked of the engine.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
