<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:param name="ErrorCode"/>
  <xsl:param name="Command"/>
  <xsl:param name="NextPlugin" select="'com.selnenia.sm.webplugins.CreateVDExpressWebPlugin'"/>
  <xsl:param name="ControllerOID"/>
  <xsl:param name="ControllerName"/>
  <xsl:param name="VDiskOID"/>
  <xsl:template match="/">
    <html><body>
      <h1>Storage Error</h1>
      <p>The storage service failed with status <xsl:value-of select="$ErrorCode"/>.</p>
      <xsl:if test="$Command != ''"><p>Command: <xsl:value-of select="$Command"/></p></xsl:if>
      <p><a href="/servlet/DataArea?plugin={$NextPlugin}&amp;ControllerOID={$ControllerOID}&amp;ControllerName={$ControllerName}&amp;VDiskOID={$VDiskOID}">Back</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
