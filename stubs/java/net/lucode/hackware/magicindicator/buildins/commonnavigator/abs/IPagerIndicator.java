// Stand-in for MagicIndicator: the indicator type an adapter may return.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Empty, unlike the library's interface.
 */
public interface IPagerIndicator {
}
