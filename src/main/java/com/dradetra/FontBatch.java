/*
 * Batches textured quads for text and draws them through libGDX shader programs, with optional
 * shadow and outline passes. init builds the mesh and a shared quad index buffer. Between begin
 * and end, drawVertices copies caller vertices into a float buffer and flushes whenever the
 * texture, material or blend factors change or the buffer fills. flush uploads the pending floats
 * and draws them: a shadow pass first when enabled, then either the outline shader or the current
 * material. Toggling shadow or outline flushes pending vertices first, so text already queued
 * keeps its earlier effect.
 */
package com.dradetra;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.math.Matrix4;

import java.nio.Buffer;

public class FontBatch implements RenderBatch.Batch {
    private Mesh mesh;
    private float[] vertices;
    /**
     * Read only by init to size the mesh, the float buffer and the index array, so it must be set
     * before init.
     */
    public int maxSprites = 2000;

    private boolean shadowEnabled;
    private boolean outlineEnabled;
    private Material shadowMaterial;
    private Material outlineMaterial;

    /**
     * Blend factors of the pending batch; a draw with different factors forces a flush first.
     */
    private int srcBlend = GL20.GL_SRC_ALPHA, dstBlend = GL20.GL_ONE_MINUS_SRC_ALPHA;

    private Material currentMaterial = null;
    private Material defaultMaterial = null;
    private Texture texture = null;

    /**
     * Counts floats, not vertices, currently held in the vertices buffer.
     */
    private int vertexCount = 0;
    private int flushCount = 0;
    /**
     * Accumulates the index counts drawn by flush until resetCounters clears it.
     */
    private int renderCalls = 0;

    RenderBatch context;

    /**
     * Effect uniforms uploaded in flush; the colors are RGBA values in 0..1 written by setColor.
     */
    float[] shadowOffset = new float[2];
    float[] shadowColor = new float[4];
    float[] textColor = new float[4];
    float[] outlineColor = new float[4];

    @Override
    public void resetCounters() {
        flushCount = 0;
        renderCalls = 0;
    }

    @Override
    public int getRenderCalls() {
        return renderCalls;
    }

    @Override
    public void begin() {
        // Any floats left from before are dropped rather than drawn.
        vertexCount = 0;
        // Falls back to the texture material when no material has been selected since the last end
        // or flushAndUnbind.
        if (currentMaterial == null)
            currentMaterial = defaultMaterial;

        currentMaterial.shader.begin();
        // Points the sampler at texture unit 0, the unit the batch's shaders read from.
        currentMaterial.shader.setUniformi("u_texture", 0);
    }

    @Override
    public void dispose() {
        if (mesh != null) {
            mesh.dispose();
            mesh = null;
        }
        context = null;
        vertices = null;
    }

    /**
     * 立即渲染所有缓存的顶点，并结束当前着色器。
     */
    @Override
    public void end() {
        if (vertexCount > 0)
            flush();

        if (currentMaterial != null) {
            currentMaterial.shader.end();
            currentMaterial = null;
        }
    }

    public void flush() {
        if (vertexCount == 0)
            return;

        // 每 20 个浮点数对应 6 个索引
        int len = vertexCount * 6 / 20;
        flushCount++;
        renderCalls += len;

        texture.bind();
        Mesh mesh = this.mesh;
        mesh.setVertices(vertices, 0, vertexCount);
        ((Buffer) mesh.getIndicesBuffer()).position(0);
        ((Buffer) mesh.getIndicesBuffer()).limit(len);

        Gdx.gl.glEnable(GL20.GL_BLEND);
        // The same factors are used for color and alpha.
        Gdx.gl.glBlendFuncSeparate(srcBlend, dstBlend, srcBlend, dstBlend);

        // The shadow pass draws the same quads first, beneath the text, and the current shader is
        // begun again afterwards.
        if (shadowEnabled) {
            shadowMaterial.shader.begin();
            shadowMaterial.shader.setUniformi("u_texture", 0);
            shadowMaterial.shader.setUniform2fv("u_offsetXY", shadowOffset, 0, 2);
            shadowMaterial.shader.setUniform4fv("u_effectColor", shadowColor, 0, 4);
            mesh.render(shadowMaterial.shader, GL20.GL_TRIANGLES, 0, len);
            shadowMaterial.shader.end();
            currentMaterial.shader.begin();
        }

        // With outline on, the outline shader draws the text itself and replaces the normal pass.
        if (outlineEnabled) {
            outlineMaterial.shader.begin();
            outlineMaterial.shader.setUniformi("u_texture", 0);
            outlineMaterial.shader.setUniform4fv("u_textColor", textColor, 0, 4);
            outlineMaterial.shader.setUniform4fv("u_effectColor", outlineColor, 0, 4);
            mesh.render(outlineMaterial.shader, GL20.GL_TRIANGLES, 0, len);
            outlineMaterial.shader.end();
        } else {
            mesh.render(currentMaterial.shader, GL20.GL_TRIANGLES, 0, len);
        }
        vertexCount = 0;
    }

    @Override
    public void flushAndUnbind() {
        // The shader is ended only when something was flushed; the material is cleared either way,
        // so the next begin or setMaterial starts a shader again.
        if (vertexCount > 0) {
            flush();
            currentMaterial.shader.end();
        }
        currentMaterial = null;
    }

    @Override
    public void init(RenderBatch context) {
        // Registers this batch as the context's current batch and loads the three materials by
        // name.
        context.current = this;
        this.context = context;
        defaultMaterial = context.getMaterial("texture");
        shadowMaterial = context.getMaterial("text_shadow");
        outlineMaterial = context.getMaterial("text_outline");

        // Uses a vertex buffer with a VAO when GL 3.0 is available, and client-side vertex arrays
        // otherwise.
        Mesh.VertexDataType usage = Gdx.gl30 != null ? Mesh.VertexDataType.VertexBufferObjectWithVAO
                : Mesh.VertexDataType.VertexArray;

        mesh = new Mesh(
                usage,
                false,
                maxSprites * 4,
                maxSprites * 6,
                new VertexAttribute(VertexAttributes.Usage.Position, 2, "a_position"),
                new VertexAttribute(VertexAttributes.Usage.ColorPacked, 4, "a_color"),
                new VertexAttribute(VertexAttributes.Usage.TextureCoordinates, 2, "a_texCoord0"));

        // The buffer holds maxSprites * 8 floats, which is also the chunk size drawVertices uses
        // when a draw overflows it.
        vertices = new float[maxSprites * 8];

        // Each quad of 4 vertices becomes two triangles, 0-1-2 and 2-3-0; the next quad uses 4-5-6
        // and 6-7-4.
        short[] indices = new short[maxSprites * 6];
        int j = 0;
        // Vertex numbers are shorts, so the pattern holds while maxSprites * 4 stays below 32768;
        // at the default of 2000 the last quad starts at 7996.
        short i = 0;
        int len = indices.length;
        while (j < len) {
            indices[j + 0] = (short) (i + 0);
            indices[j + 1] = (short) (i + 1);
            indices[j + 2] = (short) (i + 2);
            indices[j + 3] = (short) (i + 2);
            indices[j + 4] = (short) (i + 3);
            indices[j + 5] = (short) (i + 0);
            j += 6;
            i += 4;
        }
        mesh.setIndices(indices);
    }

    @Override
    public int getFlushCount() {
        return flushCount;
    }

    public void enableShadow(final int color, final float alpha, final float offsetX,
            final float offsetY) {
        // Pending text is flushed with the old settings before the shadow state changes.
        flushAndUnbind();
        shadowOffset[0] = offsetX;
        shadowOffset[1] = offsetY;
        shadowEnabled = true;
        // The shadow's RGB comes from color and its alpha from the separate argument.
        setColor(color, shadowColor);
        shadowColor[3] = alpha;
        // The offset pair goes to GuiUtils.transformPair with the context's projection matrix
        // before flush uploads it as u_offsetXY.
        GuiUtils.transformPair(shadowOffset, 0, context.projectionMatrix);
    }

    public void disableShadow() {
        flushAndUnbind();
        shadowEnabled = false;
    }

    public void enableOutline(final int txtColor, final int outlineColor, final boolean gray) {
        flushAndUnbind();
        outlineEnabled = true;
        setColor(txtColor, this.textColor);
        setColor(outlineColor, this.outlineColor);
        // Gray mode replaces both colors with their luminance, 0.2126 R + 0.7152 G + 0.0722 B, so
        // pure red 0xFF0000 becomes 0.2126 on every channel.
        if (gray) {
            float grey = this.textColor[0] * 0.2126f + this.textColor[1] * 0.7152f
                    + this.textColor[2] * 0.0722f;
            this.textColor[0] = grey;
            this.textColor[1] = grey;
            this.textColor[2] = grey;

            grey = this.outlineColor[0] * 0.2126f + this.outlineColor[1] * 0.7152f
                    + this.outlineColor[2] * 0.0722f;
            this.outlineColor[0] = grey;
            this.outlineColor[1] = grey;
            this.outlineColor[2] = grey;
        }
    }

    public void disableOutline() {
        flushAndUnbind();
        outlineEnabled = false;
        if (currentMaterial != null)
            currentMaterial.shader.begin();
    }

    /**
     * Unpacks 0xRRGGBB into floats in 0..1 with alpha 1; 0xFF8000 gives 1.0, about 0.502 and 0.0,
     * and the top byte is ignored.
     */
    private void setColor(int v, float[] c) {
        c[0] = ((v & 0xFF0000) >> 16) / 255.0f;
        c[1] = ((v & 0xFF00) >> 8) / 255.0f;
        c[2] = (v & 0xFF) / 255.0f;
        c[3] = 1f;
    }

    @Override
    public void draw(DisplayObject container) {
    }

    @Override
    public void setProjection(Matrix4 projection) {
    }

    public void setMaterial(Material material) {
        // Selecting the active material again does nothing; otherwise pending quads are drawn with
        // the old shader before it is ended.
        if (currentMaterial == material)
            return;

        if (vertexCount > 0)
            flush();

        if (currentMaterial != null)
            currentMaterial.shader.end();

        material.shader.begin();
        material.shader.setUniformi("u_texture", 0);
        currentMaterial = material;
    }

    public void draw(Texture texture, Material material, int srcBlendFactor, int dstBlendFactor,
            float[] vertices, int numVertices) {
        drawVertices(texture, material, srcBlendFactor, dstBlendFactor, vertices, 0, numVertices);
    }

    public void drawVertices(Texture texture, Material material, int srcBlendFactor,
            int dstBlendFactor, float[] vertices, int offset, int numVertices) {
        // A null material means the default texture material.
        if (material == null)
            material = defaultMaterial;

        // A change of texture, material or blend factors ends the current batch, so each flush
        // draws with one consistent state.
        if (this.texture != texture || (currentMaterial != material)
                || this.srcBlend != srcBlendFactor || this.dstBlend != dstBlendFactor) {
            if (vertexCount > 0)
                flush();

            if (currentMaterial != material)
                this.setMaterial(material);
        }

        this.texture = texture;
        this.srcBlend = srcBlendFactor;
        this.dstBlend = dstBlendFactor;
        this.currentMaterial = material;

        int capacity = this.vertices.length;
        // Free floats left in the buffer; a full buffer is flushed first.
        int vc = capacity - vertexCount;
        if (vc == 0) {
            flush();
            vc = capacity;
        }
        // Input larger than the free space is split: with 16000 floats of capacity, 15990 pending
        // and 40 new, 10 are copied, the buffer is flushed, and the other 30 start a fresh batch.
        vc = Math.min(vc, numVertices);
        try {
            System.arraycopy(vertices, offset, this.vertices, vertexCount, vc);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        vertexCount += vc;
        numVertices -= vc;
        // Each further chunk fills at most one whole buffer after the previous one has been drawn.
        while (numVertices > 0) {
            flush();
            offset += vc;
            vc = Math.min(capacity, numVertices);
            System.arraycopy(vertices, offset, this.vertices, 0, vc);
            vertexCount += vc;
            numVertices -= vc;
        }
    }
}
