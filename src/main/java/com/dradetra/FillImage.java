/*
 * Draws a textured quad, or a radial fan of up to four quads, that can be partly filled
 * horizontally, vertically or radially, with optional shadow, flips, blend mode and extra copies
 * at other points. The texture comes either from a decoration found by the resource loader or from
 * a file loaded directly, which this object then owns and disposes. Setters only mark state dirty,
 * and clearDirty rebuilds the vertex data in a fixed order: color, flips, fill UVs, then
 * positions, then the extra copies. drawSelf then submits the main mesh and each copy. Each vertex
 * takes five floats, with position at offsets 0 and 1 and color at offset 2.
 */
package com.dradetra;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.dradetra.tween.Tween2;
import com.dradetra.tween.TweenFactory;

public class FillImage extends DisplayObject {
  /**
   * Region whose UVs and size drive the mesh; it is null until a URL is loaded, and drawSelf skips
   * drawing while it is null.
   */
  private UvRegion textureRegion;
  private Texture texture;
  /**
   * Copied from the decoration; when true, clearDirty scales the region vertices to the transform
   * size and drawSelf flushes the batch after drawing.
   */
  private boolean needsRedraw;
  /**
   * Last URL requested or resolved; onFillTick reloads from it after the owned texture was freed.
   */
  private String url;
  /**
   * Compared by loadUrl to skip reloading the same source; disposeTexture clears it so the next
   * load is not skipped.
   */
  private String currentUrl;

  // vertices array consists of
  // top-left, top-right, bottom-right, bottom-left vertices

  private float[] vertices;

  private boolean hasShadow;
  private FillParams shadow;

  /**
   * Set only by setup and applied to the UVs by clearDirty or loadUrl.
   */
  private boolean flipX;
  private boolean flipY;
  /**
   * Set after the UVs are recomputed so the next clearDirty applies the flips once.
   */
  private boolean meshDirty;

  /**
   * When true, fillVertices maps through the context transform instead of this object's own
   * matrix.
   */
  private boolean useGroupColor;

  private boolean fillDirty;
  private FillMethod fillMethod;
  /**
   * 0 makes the fill grow from the left or top edge; any other value makes it grow from the right
   * or bottom.
   */
  private int fillOrigin;
  private boolean fillClockwise;
  /**
   * Fraction of the image shown; 1 shows it whole.
   */
  private float fillAmount;

  private int blendSrc;
  private int blendDst;

  /**
   * True only when loadUrl read the texture file itself, which makes disposeTexture free it.
   */
  private boolean isOwnTexture;
  private boolean isTextureLoaded;
  /**
   * Number of floats passed to draw: 20 is one quad of four vertices at five floats each, and the
   * radial fill uses 20 per quad it produced.
   */
  private int vertexCount;

  /**
   * Extra copies of the mesh, each drawn with its own positions.
   */
  Array<VertexData> extraVertices;

  private Tween2 fillTween;

  /**
   * Holds a copy of the mesh in data, placed at point x, y.
   */
  public static class VertexData {
    private float[] data;
    float x, y;
  }

  /**
   * Shadow offset, blur and alpha passed to batch.setShadow around the main draw.
   */
  public static class FillParams {
    float shadowX;
    float shadowY;
    int shadowBlur;
    float shadowAlpha;
  }

  /**
   * Runs each tick of the fill tween. isTextureLoaded true with isOwnTexture false happens after
   * disposeTexture freed an owned texture, because that call clears only the ownership flag; since
   * currentUrl is then null, loadUrl reloads the file at the current size. So a hidden image frees
   * its texture and gets it back once visible again.
   */
  private void onFillTick() {
    if (isVisibleInHierarchy()) {
      if (isTextureLoaded && !this.isOwnTexture) {
        loadUrl(this.url, true);
      }
    } else {
      disposeTexture();
    }
  }

  GameRoot.TextEntry iconSource;

  @Override
  public boolean checkTranslation(GameRoot.TextEntry entry, boolean theFirstTime) {
    if (entry == null) {
      entry = iconSource;
    } else {
      if (theFirstTime) {
        iconSource = entry;
        if (!entry.translations.containsKey("en") && this.currentUrl != null) {
          entry.translations.put("en", this.currentUrl);
        }
        this.registerUpdateNode();
      }
    }
    if (entry != null) {
      String lang = context.getLanguageCode();
      String url = entry.translations.get(lang);
      if (url == null)
        url = entry.translations.get("en");
      if (url != null) {
        // With charCode 2 the image takes its new source's natural size. Otherwise the width is
        // kept and the height follows the new pivot's aspect: width 100 with pivot 50 by 25 gives
        // height 50.
        if (entry.charCode == 2)
        {
          this.loadUrl(url, false);
          onSizeChanged();
        }
        else
        {
          float w = getWidth();
          onText(url);
          setSize(w, w / pivotX * pivotY);
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void onText(String text) {
    if (text != null) {
      loadUrl(text, true);
    }
  }

  public FillParams getShadow()
  {
      return shadow;
  }

  public FillImage() {
    // Room for one quad of four vertices at five floats each; setup grows it to 80 for a radial
    // fill.
    vertices = new float[20];
    this.blendSrc = GL20.GL_SRC_ALPHA;
    this.blendDst = GL20.GL_ONE_MINUS_SRC_ALPHA;
    fillOrigin = 0;
    fillAmount = 1;
    fillDirty = false;
    vertexCount = 20;
  }

  @Override
  protected void onGrayChanged() {
    // Swaps the render item rather than touching vertex colors.
    if (grayed)
      this.item = context.renderer.grayItem;
    else
      this.item = this.defaultItem;
  }

  @Override
  public void setBlendMode(BlendMode mode) {
    this.blendSrc = mode.source;
    this.blendDst = mode.dest;
  }

  public void setUseGroupColor(boolean value) {
    this.useGroupColor = value;
  }

  /**
   * Reuses the single FillParams and turns the shadow on.
   */
  public void setShadow(int x, int y, int blur, float alpha) {
    this.hasShadow = true;
    if (shadow == null)
      shadow = new FillParams();
    FillParams params = shadow;
    params.shadowX = x;
    params.shadowY = y;
    params.shadowBlur = blur;
    params.shadowAlpha = alpha;
  }

  /**
   * Copies the fields, so later changes to source do not reach this image.
   */
  public void setShadow(FillParams source) {
    this.hasShadow = true;
    if (shadow == null)
      shadow = new FillParams();
    FillParams params = shadow;
    params.shadowX = source.shadowX;
    params.shadowY = source.shadowY;
    params.shadowBlur = source.shadowBlur;
    params.shadowAlpha = source.shadowAlpha;
  }

  @Override
  void setup(ObjectData objectData) {
    super.setup(objectData);
    if (objectData.content != null) {
      ImageData imageData = (ImageData) objectData.content;
      if (imageData.hasLinked)
        setup(imageData.linked);
      fillMethod = imageData.fillMethod;
      fillOrigin = imageData.fillOrigin;
      if (objectData.content != null) {
        imageData = (ImageData) objectData.content;
        switch (imageData.flip) {
          case Horizontal:
            this.flipX = true;
            break;

          case Vertical:
            this.flipY = true;
            break;

          case Both:
            this.flipX = true;
            this.flipY = true;
            break;
        }
        this.meshDirty = true;
      }

      // Radial fill needs 80 floats, room for four quads of four vertices, and marks the fill for
      // rebuilding by clearDirty.
      if (fillMethod == FillMethod.Radial360) {
        vertices = new float[80];
        fillDirty = true;
        fillAmount = imageData.fillAmount;
        fillClockwise = imageData.fillClockwise;
      }
    }
  }

  /**
   * Writes only position floats, mapping local points through the matrix scaled from natural to
   * actual size, then offsetting by the indent. Color and UV floats are left as they were.
   */
  void fillVertices(float xIndent, float yIndent, float[] vertices) {
      // Pivot holds the natural size, so a width of 300 over a pivotX of 150 gives a ratio of 2.
      float ratioX = this.transform.width / pivotX;
      float ratioY = this.transform.height / pivotY;
      TransformMatrix mat = this.transform.matrix;
      UvRegion tr = this.textureRegion;
      if (this.useGroupColor)
          mat = this.context.transform.matrix;

    if (this.fillMethod == FillMethod.Radial360)
    {
        // Radial vertices come out in region units, so the ratio is width/regionWidth instead.
        ratioX = this.transform.width / tr.regionWidth;
        ratioY = this.transform.height / tr.regionHeight;
    }
    // Folding the ratio into the matrix lets local points in pivot units map straight to screen
    // space.
    float ma = mat.a * ratioX, mb = mat.b * ratioX, mc = mat.c * ratioY, md = mat.d * ratioY, tx = mat.tx + xIndent, ty = mat.ty + yIndent;

    float left = 0;
    float top = 0;
    float right = left + pivotX;
    float bottom = top + pivotY;

    if (this.fillMethod == FillMethod.Radial360) {
        // computeRadial writes positions at offset 0 in region units and returns how many quads it
        // filled, which sets the draw count.
        if (this.fillClockwise)
            vertexCount = 20 * RadialMath.computeRadialClockwise(vertices, 0, 0, 0, tr.regionWidth,
                    tr.regionHeight, fillAmount);
        else
            vertexCount = 20 * RadialMath.computeRadialCounter(vertices, 0, 0, 0, tr.regionWidth,
                    tr.regionHeight, fillAmount);

        // All 16 vertices are transformed whatever the quad count, and each of the four quads goes
        // through quadTransform.
        for (int i = 0; i < 16; i++) {
            int x = i * 5, y = x + 1;
            float _x = vertices[x], _y = vertices[y];
            vertices[x] = ma * _x + mc * _y + tx;
            vertices[y] = mb * _x + md * _y + ty;
        }

        for (int i = 0; i < 4; i++)
            GuiUtils.transformQuad(vertices, i * 20, this.context.renderer.quadTransform);
    } else {
        this.vertexCount = 20;
        // Trims one edge of the quad: with pivotX 200 and fillAmount 0.25, origin 0 gives right 50
        // and any other origin gives left 150.
        if (this.fillMethod == FillMethod.Horizontal) {
            if (this.fillOrigin == 0)
                right = fillAmount * pivotX;
            else
                left = pivotX - fillAmount * pivotX;

        } else if (this.fillMethod == FillMethod.Vertical) {
            if (this.fillOrigin == 0)
                bottom = fillAmount * pivotY;
            else
                top = pivotY - fillAmount * pivotY;
        }

        // Corners go top-left, top-right, bottom-right, bottom-left at a stride of five floats.
        vertices[0] = ma * left + mc * top + tx;
        vertices[1] = mb * left + md * top + ty;

        vertices[5] = ma * right + mc * top + tx;
        vertices[6] = mb * right + md * top + ty;

        vertices[10] = ma * right + mc * bottom + tx;
        vertices[11] = mb * right + md * bottom + ty;

        vertices[15] = ma * left + mc * bottom + tx;
        vertices[16] = mb * left + md * bottom + ty;
        GuiUtils.transformQuad(vertices, 0, this.context.renderer.quadTransform);
    }
  }

  @Override
  public void clearDirty() {
    float[] vertexData;

    if (dirty) {
      dirty = false;
      // Clearing bit 24 means the exponent bits can never be all ones, so the reinterpreted float
      // is never a NaN.
      float c = Float.intBitsToFloat(this.argbColor & 0xFEFFFFFF);
      vertexData = vertices;
      if (fillMethod == FillMethod.Radial360) {
        for (int i = 0; i < 16; i++)
          vertexData[i * 5 + 2] = c;
      } else {
        vertexData[2] = c;
        vertexData[7] = c;
        vertexData[12] = c;
        vertexData[17] = c;
      }
    }
    float[] vertices = this.vertices;
    UvRegion tr = this.textureRegion;

    if (this.meshDirty) {
      this.meshDirty = false;
      tr.flipHorizontal(vertices, 0, this.flipX);
      tr.flipVertical(vertices, 0, this.flipY);
    }

    // A version of -1, set after loading, always mismatches and forces a rebuild.
    boolean transformChanged = this.appliedVersion != this.transform.version;
    if (transformChanged || fillDirty) {
      if (fillDirty) {
        if (fillMethod == FillMethod.Horizontal)
          tr.fillHorizontal(vertices, fillOrigin, 0, fillAmount);
        else if (fillMethod == FillMethod.Vertical)
          tr.fillVertical(vertices, fillOrigin, 0, fillAmount);
        else if (fillMethod == FillMethod.Radial360) {
          // Radial UVs are written from offset 3 of each vertex, and truncate keeps four vertices
          // per quad produced.
          int vc = fillClockwise
              ? RadialMath.computeRadialClockwise(vertices, 3, 0, 0, tr.regionWidth, tr.regionHeight,
                  fillAmount)
              : RadialMath.computeRadialCounter(vertices, 3, 0, 0, tr.regionWidth, tr.regionHeight, fillAmount);
          tr.truncate(vertices, 0, vc * 4);
        }
        fillDirty = false;
      }

      if (needsRedraw)
          tr.scale(vertices, 0, this.transform.width / this.textureRegion.regionWidth, this.transform.height / this.textureRegion.regionHeight);

      this.appliedVersion = this.transform.version;

      fillVertices(0, 0, vertices);

      // Each copy takes the whole mesh, then has its positions redone at its own indent. With
      // identity pivot transform, anchorX 0.5 and width 100, ofsX is 50, so vd.x 200 gives xIndent
      // 150. When the pivot is not relative, 50 is added back, giving 200.
      if (this.extraVertices != null) {
          for (int i = 0; i < this.extraVertices.size; i++) {
              VertexData vd = this.extraVertices.items[i];
              System.arraycopy(vertices, 0, vd.data, 0, vd.data.length);

              TransformMatrix pivotTransform = this.transform.pivotTransform;
              float ofsX = this.transform.anchorX * this.transform.width;
              float ofsY = this.transform.anchorY * this.transform.height;
              float xIndent = vd.x - (pivotTransform.a * ofsX + pivotTransform.c * ofsY);
              float yIndent = vd.y - (pivotTransform.b * ofsX + pivotTransform.d * ofsY);
              if (!this.transform.isRelativePivot) {
                  xIndent += ofsX;
                  yIndent += ofsY;
              }

              fillVertices(xIndent, yIndent, vd.data);
          }
      }
    }
  }

  public float getFillAmount() {
    return fillAmount;
  }

  public void setFillAmount(float value) {
    // Horizontal and vertical fills update the UVs at once and also mark the fill dirty so
    // positions follow. Radial only marks it dirty. For any other method the value is ignored.
    if (fillMethod == FillMethod.Horizontal) {
      this.fillAmount = value;
      textureRegion.fillHorizontal(vertices, this.fillOrigin, 0, value);
      this.fillDirty = true;
    } else if (fillMethod == FillMethod.Vertical) {
      fillAmount = value;
      textureRegion.fillVertical(this.vertices, this.fillOrigin, 0, value);
      this.fillDirty = true;
    } else if (fillMethod == FillMethod.Radial360) {
      fillAmount = value;
      this.fillDirty = true;
    }
  }

  @Override
  public String getText() {
    return this.currentUrl;
  }

  /**
   * Loads without keeping the size, so the image takes its source's natural size.
   */
  public void setUrl(String value) {
    loadUrl(value, false);
  }

  @Override
  public void drawSelf(RenderBatch batchBuffer) {
    if (this.textureRegion == null)
      return;

    batchBuffer.setBatch(batchBuffer.batch);
    if (this.hasShadow && shadow != null)
      batchBuffer.batch.setShadow(shadow.shadowBlur, shadow.shadowAlpha, shadow.shadowX, shadow.shadowY);

    batchBuffer.batch.draw(this.textureRegion.texture, this.item, this.blendSrc, this.blendDst, this.vertices,
        this.vertexCount);
    if (this.hasShadow && shadow != null)
      batchBuffer.batch.endShadow();

    if (this.extraVertices != null) {
      for (int i = 0; i < this.extraVertices.size; i++) {
        VertexData vd = this.extraVertices.items[i];
        batchBuffer.batch.draw(this.textureRegion.texture, this.item, this.blendSrc, this.blendDst, vd.data,
            this.vertexCount);
      }
    }

    if (this.needsRedraw)
      batchBuffer.flushBatch();
  }

  @Override
  protected void onDispose() {
    if (this.extraVertices != null) {
      this.extraVertices.clear();
      this.extraVertices = null;
    }

    if (this.texture != null) {
      this.disposeTexture();
    }
  }

  public FillImage(String url) {
    this();
    this.setUrl(url);
  }

  public void setFillTween(boolean enable) {
    // A zero-length tween repeated with -1 calls onFillTick every tick; enabling twice adds only
    // one tween.
    if (enable) {
      if (this.fillTween == null) {
        Tween2 tween = TweenFactory.create(0, this::onFillTick);
        tween.setRepeat(-1);
        this.addTween(tween);
        this.fillTween = tween;
      }
    } else {
      if (this.fillTween != null) {
        this.removeTween(this.fillTween);
        this.fillTween = null;
      }
    }
  }

  @Override
  void applyDecoration(DecorationData decoration) {
    this.currentUrl = decoration.url;
    this.textureRegion = decoration.region;
    pivotX = decoration.pivotX;
    pivotY = decoration.pivotY;
    this.transform.width = pivotX;
    this.transform.height = pivotY;

    // A new region resets the UVs, so meshDirty has the next clearDirty apply the flips again.
    // Setting the version to -1 makes the next clearDirty see a mismatch and rebuild the positions.
    this.textureRegion.computeUvs(this.vertices, 0);
    this.meshDirty = true;

    this.appliedVersion = -1;
    this.needsRedraw = decoration.redraw;

    if (this.needsRedraw)
      this.textureRegion.prepareRedraw();
  }

  /**
   * Frees only textures this object loaded itself. isTextureLoaded stays true so onFillTick can
   * reload later.
   */
  public void disposeTexture() {
    if (this.isTextureLoaded && this.isOwnTexture) {
      this.isOwnTexture = false;
      if (this.texture != null)
        this.texture.dispose();
      this.currentUrl = null;
    }
  }

  /**
   * Size is read before loading so keepSize can restore it, and that restore runs even when the
   * source is unchanged. A URL the resource loader knows is applied as a decoration. Any other URL
   * is read as a file, owned, given linear filtering and wrapped in a region over the whole
   * texture.
   */
  public void loadUrl(String url, boolean keepSize) {
    float w = this.getWidth(), h = this.getHeight();
    DecorationData decoration = context.resourceLoader.find(url);
    if (decoration != null) {
      if (this.currentUrl == null || !this.currentUrl.equals(decoration.url)) {
        disposeTexture();
        this.isTextureLoaded = false;
        this.url = decoration.url;
        applyDecoration(decoration);
        this.appliedVersion = -1;
      }
    } else {
      if (this.currentUrl == null || !this.currentUrl.equals(url)) {
        disposeTexture();
        this.currentUrl = url;
        this.url = url;
        Texture texture = TextureCache.loadTexture(Gdx.files.internal(url));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.texture = texture;
        this.isTextureLoaded = true;
        this.isOwnTexture = true;

        this.textureRegion = new UvRegion(texture, 0, 0,
            texture.getWidth(),
            texture.getHeight(), false);
        pivotX = this.textureRegion.regionWidth;
        pivotY = this.textureRegion.regionHeight;
        this.transform.width = pivotX;
        this.transform.height = pivotY;

        this.textureRegion.computeUvs(vertices, 0);
        this.textureRegion.flipHorizontal(vertices, 0, this.flipX);
        this.textureRegion.flipVertical(vertices, 0, this.flipY);

        this.appliedVersion = -1;
      }
    }
    if (keepSize)
      setSize(w, h);
  }
}
