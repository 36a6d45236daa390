<?xml version="1.0"?>
<!-- Imported by the image, update package and storage pages: tables of the images, the update
     packages and the storage in the page's data; the page passes the control shown before each row
     (mode "select"), and server errors are shown below. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template name="images">
    <table border="1">
      <tr><th/><th>Image</th><th>Storage</th><th>Description</th></tr>
      <xsl:for-each select="//Image">
        <tr><td><xsl:apply-templates select="." mode="select"/></td>
          <td><a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ImageDetailWebPlugin&amp;imageid={PackageId}"><xsl:value-of select="ImageName"/></a></td>
          <td><xsl:value-of select="StorageLocation"/></td><td><xsl:value-of select="Description"/></td></tr>
      </xsl:for-each>
    </table>
    <xsl:if test="not(//Image)"><p>No images.</p></xsl:if>
    <xsl:call-template name="errors"/>
  </xsl:template>
  <xsl:template name="packages">
    <table border="1">
      <tr><th/><th>Update Package</th><th>Storage</th></tr>
      <xsl:for-each select="//Package">
        <tr><td><xsl:apply-templates select="." mode="select"/></td>
          <td><a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.PackageDetailWebPlugin&amp;packageID={PackageId}"><xsl:value-of select="PackageName"/></a></td>
          <td><xsl:value-of select="PackageLocation"/></td></tr>
      </xsl:for-each>
    </table>
    <xsl:if test="not(//Package)"><p>No update packages.</p></xsl:if>
    <xsl:call-template name="errors"/>
  </xsl:template>
  <xsl:template name="storage">
    <table border="1">
      <tr><th/><th>Storage</th><th>User</th></tr>
      <xsl:for-each select="//AllocateStorage|//FreeStorage">
        <tr><td><xsl:apply-templates select="." mode="select"/></td>
          <td><xsl:value-of select="AllocateStorageLocation|FreeStorageLocation"/></td><td><xsl:value-of select="User"/></td></tr>
      </xsl:for-each>
    </table>
    <xsl:if test="not(//AllocateStorage|//FreeStorage)"><p>No storage.</p></xsl:if>
    <xsl:call-template name="errors"/>
  </xsl:template>
  <xsl:template name="errors">
    <xsl:for-each select="//Error"><p>Error <xsl:value-of select="ErrorType"/>: <xsl:value-of select="ErrorMessage"/></p></xsl:for-each>
  </xsl:template>
  <xsl:template match="*" mode="select"/>
</xsl:stylesheet>
