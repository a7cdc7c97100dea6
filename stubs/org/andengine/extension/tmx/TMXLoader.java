/*
 * Stand-in for AndEngine's TMX extension (own code, not AndEngine's): reads an orthogonal Tiled map
 * with embedded tilesets, CSV tile layers and object groups. Tileset images are not loaded.
 */
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BiFunction;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class TMXLoader {
	public interface ITMXTilePropertiesListener {
		void onTMXTileWithPropertiesCreated(TMXTiledMap pTMXTiledMap, TMXLayer pTMXLayer, TMXTile pTMXTile, TMXProperties<TMXTileProperty> pTMXTileProperties);
	}

	private final AssetManager mAssetManager;
	private final ITMXTilePropertiesListener mListener;

	/**
	 * The texture manager, texture options and vertex buffer manager are ignored here; AndEngine
	 * uses them to load each tileset image as a texture.
	 */
	public TMXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager, final TextureOptions pTextureOptions,
			final VertexBufferObjectManager pVertexBufferObjectManager, final ITMXTilePropertiesListener pListener) {
		this.mAssetManager = pAssetManager;
		this.mListener = pListener;
	}

	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
		try (InputStream in = this.mAssetManager.open(pAssetPath)) {
			return this.load(in);
		} catch (final IOException e) {
			throw new TMXLoadException(e);
		}
	}

	TMXTiledMap load(final InputStream pInputStream) throws TMXLoadException {
		try {
			final Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pInputStream).getDocumentElement();
			if (!root.getTagName().equals("map") || !root.getAttribute("orientation").equals("orthogonal")) {
				throw new TMXLoadException("Not an orthogonal <map>: <" + root.getTagName() + ">");
			}
			final int columns = Integer.parseInt(root.getAttribute("width"));
			final int rows = Integer.parseInt(root.getAttribute("height"));
			final int tileWidth = Integer.parseInt(root.getAttribute("tilewidth"));
			final int tileHeight = Integer.parseInt(root.getAttribute("tileheight"));
			final TMXTiledMap map = new TMXTiledMap(columns * tileWidth, rows * tileHeight);
			// Global tile id -> the properties of its tileset tile, for tiles that have some.
			final HashMap<Long, TMXProperties<TMXTileProperty>> tileProperties = new HashMap<>();
			for (final Element element : TMXLoader.children(root, null)) {
				switch (element.getTagName()) {
				case "tileset":
					// Only tiles written inside the tileset are read, so a tileset kept in an
					// external file gives no properties here, while AndEngine loads such files.
					final long firstGlobalTileID = Long.parseLong(element.getAttribute("firstgid"));
					for (final Element tile : TMXLoader.children(element, "tile")) {
						final TMXProperties<TMXTileProperty> properties = TMXLoader.properties(tile, TMXTileProperty::new);
						if (!properties.isEmpty()) {
							tileProperties.put(firstGlobalTileID + Long.parseLong(tile.getAttribute("id")), properties);
						}
					}
					break;
				case "layer":
					final TMXLayer layer = new TMXLayer(columns * tileWidth, rows * tileHeight);
					map.attachChild(layer);
					map.getTMXLayers().add(layer);
					final ArrayList<Element> data = TMXLoader.children(element, "data");
					// Base64 layer data, which AndEngine reads, fails here.
					if (data.isEmpty() || !data.get(0).getAttribute("encoding").equals("csv")) {
						throw new TMXLoadException("Only CSV layer data is supported");
					}
					final String[] cells = data.get(0).getTextContent().trim().split("\\s*,\\s*");
					if (cells.length != columns * rows) {
						throw new TMXLoadException("Layer has " + cells.length + " tiles, not " + columns * rows);
					}
					// A TMXTile is made only for cells with properties and is not kept, whereas
					// AndEngine builds one for every cell and stores it in the layer.
					for (int i = 0; i < cells.length; i++) {
						// The top three bits are Tiled's flip flags.
						final TMXProperties<TMXTileProperty> properties = tileProperties.get(Long.parseLong(cells[i]) & 0x1FFFFFFFL);
						if (properties != null && this.mListener != null) {
							this.mListener.onTMXTileWithPropertiesCreated(map, layer, new TMXTile(i % columns, i / columns, tileWidth, tileHeight), properties);
						}
					}
					break;
				case "objectgroup":
					final TMXObjectGroup group = new TMXObjectGroup(TMXLoader.properties(element, TMXObjectGroupProperty::new));
					for (final Element object : TMXLoader.children(element, "object")) {
						group.getTMXObjects().add(new TMXObject(TMXLoader.round(object, "x"), TMXLoader.round(object, "y"),
								TMXLoader.round(object, "width"), TMXLoader.round(object, "height"),
								TMXLoader.properties(object, TMXObjectProperty::new)));
					}
					map.getTMXObjectGroups().add(group);
					break;
				// Map-level properties fall here and are dropped; AndEngine keeps them for the
				// map.
				default:
					break;
				}
			}
			return map;
		} catch (final ParserConfigurationException | SAXException | IOException | NumberFormatException e) {
			throw new TMXLoadException(e);
		}
	}

	/** The element children of pParent with the tag pTagName (any tag if null), in file order. */
	private static ArrayList<Element> children(final Element pParent, final String pTagName) {
		final ArrayList<Element> children = new ArrayList<>();
		final NodeList nodes = pParent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			final Node node = nodes.item(i);
			if (node instanceof Element && (pTagName == null || ((Element) node).getTagName().equals(pTagName))) {
				children.add((Element) node);
			}
		}
		return children;
	}

	private static <T extends TMXProperty> TMXProperties<T> properties(final Element pElement, final BiFunction<String, String, T> pFactory) {
		final TMXProperties<T> properties = new TMXProperties<>();
		for (final Element group : TMXLoader.children(pElement, "properties")) {
			for (final Element property : TMXLoader.children(group, "property")) {
				properties.add(pFactory.apply(property.getAttribute("name"), property.getAttribute("value")));
			}
		}
		return properties;
	}

	/** A pixel attribute rounded to a whole number; Tiled leaves out zero sizes. */
	private static int round(final Element pElement, final String pName) {
		final String value = pElement.getAttribute(pName);
		return value.isEmpty() ? 0 : Math.round(Float.parseFloat(value));
	}
}
