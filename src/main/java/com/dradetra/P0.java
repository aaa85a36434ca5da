package com.dradetra;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * A material: a shader program (shader) under a name; bind() binds its texture unit.
 */
public class P0 {
    public ShaderProgram no2;
    public String url;

    public P0(ShaderProgram shader, String url) {
        this.no2 = shader;
        this.url = url;
    }

    public P0(P0 copy) {
        this(copy.no2, copy.url);
    }

    public void T31CSh() {
        no2.setUniformi("u_texture", 0);
    }
}
