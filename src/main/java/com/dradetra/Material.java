/*
 * Pairs a shader with a name; bind sets the shader's u_texture sampler to texture unit 0.
 */
package com.dradetra;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * A material: a shader program (shader) under a name; bind() binds its texture unit.
 */
public class Material {
    public ShaderProgram shader;
    public String url;

    public Material(ShaderProgram shader, String url) {
        this.shader = shader;
        this.url = url;
    }

    public Material(Material copy) {
        // The copy shares the same ShaderProgram object rather than getting a new one.
        this(copy.shader, copy.url);
    }

    public void bind() {
        shader.setUniformi("u_texture", 0);
    }
}
