<?xml version="1.0" encoding="UTF-8"?>
<!-- Templates shared by the drsc and drsc4 views: the card's status, address boxes, check boxes
     and the alert filter tables. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:variable name="plugin" select="'/servlet/DataArea?plugin=com.selnenia.drsc.webplugins.'"/>
  <xsl:variable name="submit" select="'/servlet/SubmitForm?plugin=com.selnenia.drsc.webplugins.'"/>

  <xsl:template name="status">
    <xsl:for-each select="//SMStatus[. != '0']">
      <p class="error">Error: the card answered with status <xsl:value-of select="."/>.</p>
    </xsl:for-each>
  </xsl:template>

  <xsl:template name="ip">
    <xsl:param name="name"/>
    <xsl:param name="value"/>
    <xsl:variable name="r1" select="substring-after($value, '.')"/>
    <xsl:variable name="r2" select="substring-after($r1, '.')"/>
    <input name="{$name}1" size="3" value="{substring-before($value, '.')}"/>.<input name="{$name}2" size="3" value="{substring-before($r1, '.')}"/>.<input name="{$name}3" size="3" value="{substring-before($r2, '.')}"/>.<input name="{$name}4" size="3" value="{substring-after($r2, '.')}"/>
  </xsl:template>

  <xsl:template name="check">
    <xsl:param name="name"/>
    <xsl:param name="on"/>
    <input type="checkbox" name="{$name}" value="true">
      <xsl:if test="$on"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if>
    </input>
  </xsl:template>

  <xsl:template name="option">
    <xsl:param name="value"/>
    <xsl:param name="current"/>
    <option value="{$value}">
      <xsl:if test="$value = $current"><xsl:attribute name="selected">selected</xsl:attribute></xsl:if>
      <xsl:value-of select="$value"/>
    </option>
  </xsl:template>

  <!-- one check box per bit p, 2p, 4p of the filter word (alarm, notice, information) -->
  <xsl:template name="nibble">
    <xsl:param name="name"/>
    <xsl:param name="word"/>
    <xsl:param name="p"/>
    <tr>
      <td><xsl:value-of select="$name"/></td>
      <td><xsl:call-template name="check"><xsl:with-param name="name" select="concat('Enable', $name, '1')"/><xsl:with-param name="on" select="floor($word div $p) mod 2 = 1"/></xsl:call-template></td>
      <td><xsl:call-template name="check"><xsl:with-param name="name" select="concat('Enable', $name, '2')"/><xsl:with-param name="on" select="floor($word div (2 * $p)) mod 2 = 1"/></xsl:call-template></td>
      <td><xsl:call-template name="check"><xsl:with-param name="name" select="concat('Enable', $name, '3')"/><xsl:with-param name="on" select="floor($word div (4 * $p)) mod 2 = 1"/></xsl:call-template></td>
    </tr>
  </xsl:template>

  <xsl:template name="flag">
    <xsl:param name="name"/>
    <xsl:param name="word"/>
    <xsl:param name="p"/>
    <tr>
      <td><xsl:value-of select="$name"/></td>
      <td colspan="3"><xsl:call-template name="check"><xsl:with-param name="name" select="concat('Enable', $name)"/><xsl:with-param name="on" select="floor($word div $p) mod 2 = 1"/></xsl:call-template></td>
    </tr>
  </xsl:template>

  <xsl:template name="filters">
    <xsl:param name="drs"/>
    <xsl:param name="sys"/>
    <xsl:variable name="d" select="number(concat('0', $drs))"/>
    <xsl:variable name="s" select="number(concat('0', $sys))"/>
    <input type="hidden" name="drsFilter" value="{$d}"/>
    <input type="hidden" name="AlertFilterSysEvents" value="{$s}"/>
    <table border="1">
      <tr><th>Card events</th><th>Alarm</th><th>Notice</th><th>Information</th></tr>
      <xsl:call-template name="nibble"><xsl:with-param name="name" select="'DRSCTemp'"/><xsl:with-param name="word" select="$d"/><xsl:with-param name="p" select="1"/></xsl:call-template>
      <xsl:call-template name="nibble"><xsl:with-param name="name" select="'DRSCVolt'"/><xsl:with-param name="word" select="$d"/><xsl:with-param name="p" select="16"/></xsl:call-template>
      <xsl:call-template name="nibble"><xsl:with-param name="name" select="'DRSCBattery'"/><xsl:with-param name="word" select="$d"/><xsl:with-param name="p" select="256"/></xsl:call-template>
      <xsl:call-template name="nibble"><xsl:with-param name="name" select="'DRSCPCIVolt'"/><xsl:with-param name="word" select="$d"/><xsl:with-param name="p" select="4096"/></xsl:call-template>
      <xsl:call-template name="nibble"><xsl:with-param name="name" select="'DRSCPCIAUXVolt'"/><xsl:with-param name="word" select="$d"/><xsl:with-param name="p" select="65536"/></xsl:call-template>
      <xsl:call-template name="flag"><xsl:with-param name="name" select="'DRSCCommEMCRestored'"/><xsl:with-param name="word" select="$d"/><xsl:with-param name="p" select="1048576"/></xsl:call-template>
      <xsl:call-template name="flag"><xsl:with-param name="name" select="'DRSCCommEMCLost'"/><xsl:with-param name="word" select="$d"/><xsl:with-param name="p" select="2097152"/></xsl:call-template>
      <xsl:call-template name="flag"><xsl:with-param name="name" select="'DRSCAuthenticationFail'"/><xsl:with-param name="word" select="$d"/><xsl:with-param name="p" select="16777216"/></xsl:call-template>
      <xsl:call-template name="flag"><xsl:with-param name="name" select="'DRSCBatteryChargeLow'"/><xsl:with-param name="word" select="$d"/><xsl:with-param name="p" select="33554432"/></xsl:call-template>
      <tr><th>System events</th><th>Alarm</th><th>Notice</th><th>Information</th></tr>
      <xsl:call-template name="nibble"><xsl:with-param name="name" select="'SystemTemp'"/><xsl:with-param name="word" select="$s"/><xsl:with-param name="p" select="1"/></xsl:call-template>
      <xsl:call-template name="nibble"><xsl:with-param name="name" select="'SystemVolt'"/><xsl:with-param name="word" select="$s"/><xsl:with-param name="p" select="16"/></xsl:call-template>
      <xsl:call-template name="nibble"><xsl:with-param name="name" select="'SystemFan'"/><xsl:with-param name="word" select="$s"/><xsl:with-param name="p" select="256"/></xsl:call-template>
      <xsl:call-template name="nibble"><xsl:with-param name="name" select="'SystemMisc'"/><xsl:with-param name="word" select="$s"/><xsl:with-param name="p" select="4096"/></xsl:call-template>
      <xsl:call-template name="flag"><xsl:with-param name="name" select="'SystemTransitToOnState'"/><xsl:with-param name="word" select="$s"/><xsl:with-param name="p" select="65536"/></xsl:call-template>
      <xsl:call-template name="flag"><xsl:with-param name="name" select="'SystemTransitToOffState'"/><xsl:with-param name="word" select="$s"/><xsl:with-param name="p" select="131072"/></xsl:call-template>
      <xsl:call-template name="flag"><xsl:with-param name="name" select="'SystemDetectedHang'"/><xsl:with-param name="word" select="$s"/><xsl:with-param name="p" select="262144"/></xsl:call-template>
    </table>
  </xsl:template>
</xsl:stylesheet>
