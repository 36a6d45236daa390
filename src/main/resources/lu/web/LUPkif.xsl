<?xml version="1.0" encoding="UTF-8"?>
<!-- Information on an update package (LUPkginfo): the engine's answer for it on this machine. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body>
      <h1>Package <xsl:value-of select="//filename"/></h1>
      <xsl:apply-templates select="//Result"/>
    </body></html>
  </xsl:template>
  <xsl:template match="Result">
    <p>Status: <xsl:value-of select="SMStatus"/><xsl:text> </xsl:text><xsl:value-of select="Message"/></p>
    <table>
      <tr><td>For this system</td><td><xsl:value-of select="SystemInfo/@issupported"/></td></tr>
      <tr><td>Category</td><td><xsl:value-of select="CategoryInfo/@pkgcategory"/></td></tr>
      <tr><td>For this category</td><td><xsl:value-of select="CategoryInfo/@iscompatible"/></td></tr>
      <tr><td>Newer</td><td><xsl:value-of select="ComparisonInfo/@result"/></td></tr>
      <xsl:for-each select="ComparisonInfo/entry">
        <tr><td><xsl:value-of select="@name"/></td><td>installed <xsl:value-of select="@localversion"/>, package <xsl:value-of select="@pkgversion"/></td></tr>
      </xsl:for-each>
      <xsl:for-each select="PrereqsInfo/entry">
        <tr><td>Prerequisite <xsl:value-of select="@name"/></td><td><xsl:value-of select="@prereqversion"/></td></tr>
      </xsl:for-each>
    </table>
  </xsl:template>
</xsl:stylesheet>
