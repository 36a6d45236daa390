<?xml version="1.0"?>
<!-- Images (the library's packages of Kind Image) as <Image xmlns:jxml=".."> elements without a
     common root, each with its <StorageLocation>: NetStartWorks.filterImageLocation splits the
     list at "<Image xmlns:" and keeps the images of a location. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:jxml="http://www.jareva.com/jxml">
  <xsl:import href="common.xsl"/>

  <xsl:template match="jxml:response">
    <xsl:for-each select="Package">
      <Image><xsl:apply-templates select="*" mode="copy"/><StorageLocation><xsl:value-of select="PackageLocation"/></StorageLocation></Image>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
