/* Stand-in for the Baidu map SDK (a renderer, not rebuilt): a point of interest; the stand-in draws none, so none is tapped. */
package com.baidu.mapapi.map;

public class MapPoi {
}
