<?xml version="1.0"?>
<!-- Systems whose image can be captured (Admin, Up, Capture Failure). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="systemTable.xsl"/>
  <xsl:template match="/">
    <html><body><h2>Capture Systems</h2>
      <xsl:call-template name="systems"/>
    </body></html>
  </xsl:template>
  <xsl:template match="System" mode="select">
    <input type="radio" name="selectsystem" value="{ServiceTag}"/>
  </xsl:template>
</xsl:stylesheet>
