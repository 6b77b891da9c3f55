// Stand-in for Umeng share's SnsPlatform.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
