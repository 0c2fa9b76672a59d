// Stand-in for MagicIndicator's indicator contract (not served): the stand-in navigator draws no indicator.
package com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.abs

interface IPagerIndicator
