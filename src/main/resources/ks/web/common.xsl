<?xml version="1.0" encoding="UTF-8"?>
<!-- Named templates shared by the ks/web views. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <!-- four fields <n>1..<n>4 holding the octets of the dotted address v -->
  <xsl:template name="ip">
    <xsl:param name="n"/>
    <xsl:param name="v"/>
    <xsl:variable name="a" select="substring-after($v,'.')"/>
    <xsl:variable name="b" select="substring-after($a,'.')"/>
    <input name="{$n}1" size="3" value="{substring-before($v,'.')}"/>.<input name="{$n}2" size="3" value="{substring-before($a,'.')}"/>.<input name="{$n}3" size="3" value="{substring-before($b,'.')}"/>.<input name="{$n}4" size="3" value="{substring-after($b,'.')}"/>
  </xsl:template>
  <!-- a link to u (a console URL, or a page plugin class), none when u is empty or "null" -->
  <xsl:template name="link">
    <xsl:param name="u"/>
    <xsl:param name="text"/>
    <xsl:choose>
      <xsl:when test="$u = '' or $u = 'null'"/>
      <xsl:when test="starts-with($u,'/')"><a href="{$u}"><xsl:value-of select="$text"/></a><xsl:text> </xsl:text></xsl:when>
      <xsl:otherwise><a href="/servlet/DataArea?plugin={$u}"><xsl:value-of select="$text"/></a><xsl:text> </xsl:text></xsl:otherwise>
    </xsl:choose>
  </xsl:template>
</xsl:stylesheet>
